/*
 * Defers one of two static calls on a video processor to whichever thread runs it, with kind
 * choosing the call.
 */
package app.camera2;

import co.torvavel.internal.camera.BanubaVideoProcessor;
import co.torvavel.internal.camera.BanubaVideoProcessor$3;

public final class ProcessorRunnable implements Runnable {
    public final int kind;
    public final BanubaVideoProcessor processor;

    public ProcessorRunnable(BanubaVideoProcessor processor, int kind) {
        this.kind = kind;
        this.processor = processor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 calls the processor class's static a; every other kind calls the static a on
        // BanubaVideoProcessor$3.
        switch (kind) {
            case 0:
                BanubaVideoProcessor.a(processor);
                return;
            default:
                BanubaVideoProcessor$3.a(processor);
                return;
        }
    }
}
