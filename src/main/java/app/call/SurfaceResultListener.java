/*
 * RequestListener that forwards a request result to one of three static calls. The two
 * constructors decide what the untyped callback field holds. The first stores a
 * CustomVideoSourceSurface and fixes kind 2, which routes to CallClient.Beta.a. The second stores
 * a RequestListener and takes kind 0 for CallClient.a or 1 for CallClient.b.
 */
package app.call;

import co.torvavel.CallClient;
import co.torvavel.model.RequestListener;
import co.torvavel.model.RequestResult;
import co.torvavel.model.customtrack.CustomTrackName;
import co.torvavel.model.customtrack.CustomVideoSourceSurface;

public final class SurfaceResultListener implements RequestListener {
    // Selects which call onRequestResult() makes; 2 means callback holds a surface.
    public final int kind;
    public final Object callback;
    public final CallClient client;
    public final CustomTrackName trackName;

    public SurfaceResultListener(CustomTrackName trackName, CallClient client, CustomVideoSourceSurface surface) {
        this.kind = 2;
        this.trackName = trackName;
        this.client = client;
        this.callback = surface;
    }

    /**
     * Only 0 and 1 suit this constructor. Any other kind reaches the default branch, which casts
     * the stored RequestListener to CustomVideoSourceSurface and throws ClassCastException.
     */
    public SurfaceResultListener(int kind, CallClient client, RequestListener listener, CustomTrackName trackName) {
        this.kind = kind;
        this.client = client;
        this.trackName = trackName;
        this.callback = listener;
    }

    @Override
    public final void onRequestResult(RequestResult requestResult) {
        int kind = this.kind;
        Object callback = this.callback;
        CustomTrackName trackName = this.trackName;
        CallClient client = this.client;
        switch (kind) {
            case 0:
                CallClient.a(client, trackName, (RequestListener) callback, requestResult);
                return;
            case 1:
                CallClient.b(client, trackName, (RequestListener) callback, requestResult);
                return;
            default:
                // Argument order differs here: the track name comes before the client.
                CallClient.Beta.a(trackName, client, (CustomVideoSourceSurface) callback, requestResult);
                return;
        }
    }
}
