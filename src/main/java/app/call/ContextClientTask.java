/*
 * Runnable that defers a call taking only the stored CallClient. kind 0 runs CallClient.a, 1 runs
 * CallClient$contextClient$1.a, and any other value runs CallClient$contextClient$1.b.
 */
package app.call;

import co.torvavel.CallClient;
import co.torvavel.CallClient$contextClient$1;

public final class ContextClientTask implements Runnable {
    // Selects which call run() makes.
    public final int kind;
    public final CallClient client;

    public ContextClientTask(CallClient client, int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CallClient.a(this.client);
                return;
            case 1:
                CallClient$contextClient$1.a(this.client);
                return;
            // Every kind other than 0 and 1 reaches this branch.
            default:
                CallClient$contextClient$1.b(this.client);
                return;
        }
    }
}
