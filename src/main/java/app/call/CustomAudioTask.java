/*
 * Runnable that defers one of two static CallClient calls on a custom audio track. Both calls
 * receive the stored track name, client, audio source and listener in that order. kind 0 selects
 * a, and any other value selects b.
 */
package app.call;

import co.torvavel.CallClient;
import co.torvavel.model.RequestListener;
import co.torvavel.model.customtrack.CustomAudioSource;
import co.torvavel.model.customtrack.CustomTrackName;

public final class CustomAudioTask implements Runnable {
    // Selects which CallClient call run() makes.
    public final int kind;
    public final CallClient client;
    public final RequestListener listener;
    public final CustomAudioSource audioSource;
    public final CustomTrackName trackName;

    /**
     * Parameters come in a different order from the fields. The track name is first and kind is
     * last, and kind alone decides which call run() makes.
     */
    public CustomAudioTask(CustomTrackName trackName, CallClient client, CustomAudioSource audioSource, RequestListener listener, int kind) {
        this.kind = kind;
        this.trackName = trackName;
        this.client = client;
        this.audioSource = audioSource;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CallClient.a(this.trackName, this.client, this.audioSource, this.listener);
                return;
            default:
                CallClient.b(this.trackName, this.client, this.audioSource, this.listener);
                return;
        }
    }
}
