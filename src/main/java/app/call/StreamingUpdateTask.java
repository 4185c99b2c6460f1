/*
 * Runnable that defers one of two overloads of CallClient.a for a streaming settings update, each
 * given the client, listener, StreamingUpdateSettings and StreamId. Which overload runs is fixed
 * by the constructor chosen rather than by an explicit kind argument.
 */
package app.call;

import co.torvavel.CallClient;
import co.torvavel.model.RequestListener;
import co.torvavel.model.streaming.StreamId;
import co.torvavel.model.streaming.StreamingUpdateSettings;

public final class StreamingUpdateTask implements Runnable {
    // Selects which CallClient call run() makes.
    public final int kind;
    public final CallClient client;
    public final RequestListener listener;
    public final StreamingUpdateSettings settings;
    public final StreamId streamId;

    /**
     * Parameter order (client, settings, streamId, listener) selects kind 0. Swapping arguments
     * into the other constructor's order silently selects kind 1 instead.
     */
    public StreamingUpdateTask(CallClient client, StreamingUpdateSettings settings, StreamId streamId, RequestListener listener) {
        this.kind = 0;
        this.client = client;
        this.settings = settings;
        this.streamId = streamId;
        this.listener = listener;
    }

    /**
     * Order (client, listener, settings, streamId) selects kind 1, which run() maps to the
     * overload taking the listener second.
     */
    public StreamingUpdateTask(CallClient client, RequestListener listener, StreamingUpdateSettings settings, StreamId streamId) {
        this.kind = 1;
        this.client = client;
        this.listener = listener;
        this.settings = settings;
        this.streamId = streamId;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CallClient.a(this.client, this.settings, this.streamId, this.listener);
                return;
            default:
                CallClient.a(this.client, this.listener, this.settings, this.streamId);
                return;
        }
    }
}
