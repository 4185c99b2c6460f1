package com.belvivia.moss.base.manager;

import java.util.function.BiConsumer;

import kotlin.jvm.functions.Function2;

/**
 * Passes both values to the handler; kinds 0 and 1 expect a BurnMessageFilter and other kinds an
 * AdapterCallbackDispatcher, and any other handler fails with a ClassCastException.
 */
public final class BiConsumerAdapter implements BiConsumer {
    public final int kind;
    public final Function2 handler;

    public BiConsumerAdapter(int i, Function2 suspendFunction2) {
        this.kind = i;
        this.handler = suspendFunction2;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object cacheKey, Object data) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 call the handler in the same way.
                BurnMessageFilter filter = (BurnMessageFilter) this.handler;
                filter.invoke(cacheKey, data);
                return;
            case 1:
                ((BurnMessageFilter) this.handler).invoke(cacheKey, data);
                return;
            default:
                ((androidx.compose.runtime.AdapterCallbackDispatcher) this.handler).invoke(cacheKey, data);
                return;
        }
    }
}
