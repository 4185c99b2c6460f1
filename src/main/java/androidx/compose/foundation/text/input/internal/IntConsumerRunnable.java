/*
 * Pairs an IntConsumer with a stored int so the call can run later as a Runnable. run hands the
 * stored value to the consumer whatever the mode.
 */
package androidx.compose.foundation.text.input.internal;

import java.util.function.IntConsumer;

public final class IntConsumerRunnable implements Runnable {
    public final int a;
    public final IntConsumer b;
    public final int c;

    /**
     * Parameters map out of order: a holds mode and c holds value.
     */
    public IntConsumerRunnable(IntConsumer consumer, int value, int mode) {
        a = mode;
        b = consumer;
        c = value;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                b.accept(c);
                return;
            default:
                b.accept(c);
                return;
        }
    }
}
