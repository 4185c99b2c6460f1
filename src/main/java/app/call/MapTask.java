/*
 * Runnable that defers one of two static CallClient calls with the client, a Map and the listener.
 * kind 0 selects a and any other value selects b.
 */
package app.call;

import co.torvavel.CallClient;
import co.torvavel.model.RequestListener;

import java.util.Map;

public final class MapTask implements Runnable {
    // Selects which CallClient call run() makes.
    public final int kind;
    public final CallClient client;
    public final RequestListener listener;
    public final Map updates;

    public MapTask(CallClient client, Map updates, RequestListener listener, int kind) {
        this.kind = kind;
        this.client = client;
        // Stores the caller's Map reference itself, so changes made to that map before run()
        // executes are what CallClient receives.
        this.updates = updates;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CallClient.a(this.client, this.updates, this.listener);
                return;
            default:
                CallClient.b(this.client, this.updates, this.listener);
                return;
        }
    }
}
