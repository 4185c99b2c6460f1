/*
 * Runnable that defers one of four static CallClient calls, each given the stored client and
 * listener. kind picks the call: 0 runs c, 1 runs d, 2 runs b, and any other value runs a.
 */
package app.call;

import co.torvavel.CallClient;
import co.torvavel.model.RequestListener;

public final class CallClientTask implements Runnable {
    // Selects which CallClient call run() makes.
    public final int kind;
    public final CallClient client;
    public final RequestListener listener;

    public CallClientTask(CallClient client, RequestListener listener, int kind) {
        this.kind = kind;
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CallClient.c(this.client, this.listener);
                return;
            case 1:
                CallClient.d(this.client, this.listener);
                return;
            case 2:
                CallClient.b(this.client, this.listener);
                return;
            // Negative values and anything above 2 also land here, so CallClient.a is the call for
            // every kind outside 0 to 2.
            default:
                CallClient.a(this.client, this.listener);
                return;
        }
    }
}
