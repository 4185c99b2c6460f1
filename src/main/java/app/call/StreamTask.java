/*
 * Runnable that defers a static CallClient call with the client, listener and a StreamId. kind 0
 * runs b and any other value runs a.
 */
package app.call;

import co.torvavel.CallClient;
import co.torvavel.model.RequestListener;
import co.torvavel.model.streaming.StreamId;

public final class StreamTask implements Runnable {
    // Selects which CallClient call run() makes.
    public final int kind;
    public final CallClient client;
    public final RequestListener listener;
    public final StreamId streamId;

    public StreamTask(CallClient client, RequestListener listener, StreamId streamId, int kind) {
        this.kind = kind;
        this.client = client;
        this.listener = listener;
        this.streamId = streamId;
    }

    @Override
    public final void run() {
        // The kind-to-method mapping is inverted relative to most tasks here: 0 calls b, not a.
        switch (this.kind) {
            case 0:
                CallClient.b(this.client, this.listener, this.streamId);
                return;
            default:
                CallClient.a(this.client, this.listener, this.streamId);
                return;
        }
    }
}
