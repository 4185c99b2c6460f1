package com.belvivia.moss.toolkit.qr.barcodescanner;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.moments.ActionRunnable;

/**
 * An executor that forwards tasks to a delegate executor and drops them once its shutdown flag is
 * set.
 */
public class ShutdownAwareExecutor implements Executor {
    /**
     * Once the flag is set, every later task is dropped without running.
     */
    public final AtomicBoolean shutdown = new AtomicBoolean();
    public final Executor delegate;

    /** Creates an executor that forwards to the given existing executor. */
    public ShutdownAwareExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void execute(Runnable runnable) {
        if (shutdown.get()) {
            return;
        }

        // The task is wrapped with a reference to this executor before it is handed on.
        delegate.execute(new ActionRunnable(10, this, runnable));
    }

}
