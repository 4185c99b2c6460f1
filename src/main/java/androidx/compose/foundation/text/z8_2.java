/*
 * Captures an event time plus a surface width and height. On invoke, it reports them to a listener
 * through onSurfaceSizeChanged.
 */
package androidx.compose.foundation.text;

public final class z8_2 implements s9_2, androidx.media3.common.util.t_2.a_2 {
    public final Object c;
    public final int a;
    public final int b;

    public z8_2(Object eventTime, int width, int height) {
        c = eventTime;
        a = width;
        b = height;
    }

    /**
     * listener must be a b_2, or the cast throws ClassCastException.
     */
    @Override
    public void invoke(Object listener) {
        androidx.media3.exoplayer.analytics.b_2.b_3 eventTime = (androidx.media3.exoplayer.analytics.b_2.b_3) this.c;
        int height = this.b;
        ((androidx.media3.exoplayer.analytics.b_2) listener).onSurfaceSizeChanged(eventTime, a, height);
    }
}
