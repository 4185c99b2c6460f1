/*
 * Carries a handler, a frame byte array and a selector, and on run passes the array to one of two
 * handler methods.
 */
package app.camera2;

public final class FrameDataRunnable implements Runnable {
    public final int kind;
    public final co.torvavel.internal.camera.b_2 handler;
    public final byte[] data;

    public FrameDataRunnable(co.torvavel.internal.camera.b_2 handler, byte[] data, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.data = data;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 picks b; any other value, negatives included, picks a.
        switch (this.kind) {
            case 0:
                handler.b(data);
                return;
            default:
                handler.a(data);
                return;
        }
    }
}
