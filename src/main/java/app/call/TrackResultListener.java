/*
 * RequestListener used as a chained callback. When a result arrives, it forwards cameraHelper,
 * client, trackName, the stored listener and the result to a static CallClient method. kind 0
 * selects b and any other value selects a, the reverse of CustomTrackResultListener's mapping.
 */
package app.call;

import co.torvavel.CallClient;
import co.torvavel.model.RequestListener;
import co.torvavel.model.RequestResult;
import co.torvavel.model.customtrack.CustomTrackName;

public final class TrackResultListener implements RequestListener {
    // Selects which CallClient call onRequestResult() makes.
    public final int kind;
    public final co.torvavel.f_2 cameraHelper;
    public final CallClient client;
    public final RequestListener listener;
    public final CustomTrackName trackName;

    public TrackResultListener(co.torvavel.f_2 cameraHelper, CallClient client, CustomTrackName trackName, RequestListener listener, int kind) {
        this.kind = kind;
        this.cameraHelper = cameraHelper;
        this.client = client;
        this.trackName = trackName;
        this.listener = listener;
    }

    @Override
    public final void onRequestResult(RequestResult requestResult) {
        // Constructing with kind 0 here leads to CallClient.b, so reusing a kind number from the
        // sibling listener picks the other method.
        switch (this.kind) {
            case 0:
                CallClient.b(this.cameraHelper, this.client, this.trackName, this.listener, requestResult);
                return;
            default:
                CallClient.a(this.cameraHelper, this.client, this.trackName, this.listener, requestResult);
                return;
        }
    }
}
