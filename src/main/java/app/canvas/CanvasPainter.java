package app.canvas;

import android.graphics.Canvas;

import annotation.Keep2;

@Keep2
public class CanvasPainter {

    /**
     * Callback that draws onto a supplied canvas.
     */
    public interface Drawer {
        void draw(Canvas canvas);
    }
}
