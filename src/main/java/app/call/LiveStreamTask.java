/*
 * Runnable that defers one of two static CallClient calls for live streaming. Both calls receive
 * the client, listener, the preconfigured LiveStreamEndpoints and the StreamId in that order. kind
 * 0 selects a, and any other kind selects b.
 */
package app.call;

import co.torvavel.CallClient;
import co.torvavel.model.RequestListener;
import co.torvavel.model.livestream.LiveStreamEndpoints;
import co.torvavel.model.streaming.StreamId;

public final class LiveStreamTask implements Runnable {
    // Selects which CallClient call run() makes.
    public final int kind;
    public final CallClient client;
    public final RequestListener listener;
    public final LiveStreamEndpoints.Preconfigured endpoints;
    public final StreamId streamId;

    public LiveStreamTask(CallClient client, RequestListener listener, LiveStreamEndpoints.Preconfigured endpoints, StreamId streamId, int kind) {
        this.kind = kind;
        this.client = client;
        this.listener = listener;
        this.endpoints = endpoints;
        this.streamId = streamId;
    }

    /**
     * Every field is final and set in the constructor, so repeated runs repeat the same call with
     * the same arguments.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CallClient.a(this.client, this.listener, this.endpoints, this.streamId);
                return;
            default:
                CallClient.b(this.client, this.listener, this.endpoints, this.streamId);
                return;
        }
    }
}
