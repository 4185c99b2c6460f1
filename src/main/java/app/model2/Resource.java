package app.model2;

import java.io.Closeable;

/**
 * NodeKinds declares no methods, so implementing it adds nothing to override.
 */
public class Resource implements Closeable, NodeKinds {

    // Always fails with a NullPointerException.
    @Override
    public final void close() {
        throw null;
    }
}
