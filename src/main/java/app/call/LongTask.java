/*
 * Runnable that defers a static CallClient call with the client, listener and a Long. kind 0 runs
 * b and any other value runs a.
 */
package app.call;

import co.torvavel.CallClient;
import co.torvavel.model.RequestListener;

public final class LongTask implements Runnable {
    // Selects which CallClient call run() makes.
    public final int kind;
    public final CallClient client;
    public final RequestListener listener;
    /**
     * Held as a boxed Long, so a null given to the constructor reaches CallClient as null.
     */
    public final Long period;

    public LongTask(CallClient client, RequestListener listener, Long period, int kind) {
        this.kind = kind;
        this.client = client;
        this.listener = listener;
        this.period = period;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CallClient.b(this.client, this.listener, this.period);
                return;
            default:
                CallClient.a(this.client, this.listener, this.period);
                return;
        }
    }
}
