/*
 * Runnable that defers one of two static CallClient calls on a custom video track. Each call
 * receives the stored track name, client, CustomVideoSource and listener. kind 0 selects a, and
 * any other value selects b.
 */
package app.call;

import co.torvavel.CallClient;
import co.torvavel.model.RequestListener;
import co.torvavel.model.customtrack.CustomTrackName;
import co.torvavel.model.customtrack.CustomVideoSource;

public final class CustomTrackTask implements Runnable {
    // Selects which CallClient call run() makes.
    public final int kind;
    public final CallClient client;
    public final RequestListener listener;
    public final CustomVideoSource videoSource;
    public final CustomTrackName trackName;

    /**
     * Takes the track name first and kind last. Any kind other than 0 makes run() call
     * CallClient.b.
     */
    public CustomTrackTask(CustomTrackName trackName, CallClient client, CustomVideoSource videoSource, RequestListener listener, int kind) {
        this.kind = kind;
        this.trackName = trackName;
        this.client = client;
        this.videoSource = videoSource;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CallClient.a(this.trackName, this.client, this.videoSource, this.listener);
                return;
            default:
                CallClient.b(this.trackName, this.client, this.videoSource, this.listener);
                return;
        }
    }
}
