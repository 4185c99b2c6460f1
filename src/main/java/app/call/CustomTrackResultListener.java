/*
 * RequestListener used as a chained callback. When a request result arrives, it forwards
 * cameraHelper, client, trackName, the stored listener and that result to a static CallClient
 * method. kind 0 selects a, and any other value selects b. No work happens before onRequestResult
 * is called.
 */
package app.call;

import co.torvavel.CallClient;
import co.torvavel.model.RequestListener;
import co.torvavel.model.RequestResult;
import co.torvavel.model.customtrack.CustomTrackName;

public final class CustomTrackResultListener implements RequestListener {
    // Selects which CallClient call onRequestResult() makes.
    public final int kind;
    public final co.torvavel.e_2 cameraHelper;
    public final CallClient client;
    public final RequestListener listener;
    public final CustomTrackName trackName;

    public CustomTrackResultListener(co.torvavel.e_2 cameraHelper, CallClient client, CustomTrackName trackName, RequestListener listener, int kind) {
        this.kind = kind;
        this.cameraHelper = cameraHelper;
        this.client = client;
        this.trackName = trackName;
        this.listener = listener;
    }

    @Override
    public final void onRequestResult(RequestResult requestResult) {
        switch (this.kind) {
            case 0:
                CallClient.a(this.cameraHelper, this.client, this.trackName, this.listener, requestResult);
                return;
            default:
                CallClient.b(this.cameraHelper, this.client, this.trackName, this.listener, requestResult);
                return;
        }
    }
}
