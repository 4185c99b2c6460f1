/*
 * Runnable that defers one of three static CallClient calls with the client, listener and a
 * String. kind 0 runs a, 1 runs c, and any other value runs b.
 */
package app.call;

import co.torvavel.CallClient;
import co.torvavel.model.RequestListener;

public final class StringTask implements Runnable {
    // Selects which CallClient call run() makes.
    public final int kind;
    public final CallClient client;
    public final RequestListener listener;
    public final String value;

    public StringTask(CallClient client, RequestListener listener, String value, int kind) {
        this.kind = kind;
        this.client = client;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CallClient.a(this.client, this.listener, this.value);
                return;
            case 1:
                CallClient.c(this.client, this.listener, this.value);
                return;
            // Every kind outside 0 and 1 falls through to CallClient.b.
            default:
                CallClient.b(this.client, this.listener, this.value);
                return;
        }
    }
}
