/*
 * Runnable that defers a static CallClient call with the client, a settings Update and the
 * listener. kind 0 runs b and any other value runs a.
 */
package app.call;

import co.torvavel.CallClient;
import co.torvavel.model.RequestListener;
import co.torvavel.settings.Update;

public final class UpdateTask implements Runnable {
    // Selects which CallClient call run() makes.
    public final int kind;
    public final CallClient client;
    public final RequestListener listener;
    public final Update update;

    /**
     * The Update is stored by reference and read only when run() executes.
     */
    public UpdateTask(CallClient client, Update update, RequestListener listener, int kind) {
        this.kind = kind;
        this.client = client;
        this.update = update;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CallClient.b(this.client, this.update, this.listener);
                return;
            default:
                CallClient.a(this.client, this.update, this.listener);
                return;
        }
    }
}
