/*
 * Runnable that defers one of two static CallClient calls, each given the track name, client and
 * listener in that order. kind 0 selects b and any other value selects a.
 */
package app.call;

import co.torvavel.CallClient;
import co.torvavel.model.RequestListener;
import co.torvavel.model.customtrack.CustomTrackName;

public final class TrackRequestTask implements Runnable {
    // Selects which CallClient call run() makes.
    public final int kind;
    public final CallClient client;
    public final RequestListener listener;
    public final CustomTrackName trackName;

    /**
     * kind is the first parameter here, unlike most tasks in this package, where it is last.
     */
    public TrackRequestTask(int kind, CallClient client, RequestListener listener, CustomTrackName trackName) {
        this.kind = kind;
        this.trackName = trackName;
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CallClient.b(this.trackName, this.client, this.listener);
                return;
            default:
                CallClient.a(this.trackName, this.client, this.listener);
                return;
        }
    }
}
