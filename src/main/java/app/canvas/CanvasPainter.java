/*
 * Declares a nested callback interface whose one method draws onto a given Canvas.
 */
package app.canvas;

import android.graphics.Canvas;


public class CanvasPainter {

    public interface Drawer {
        void draw(Canvas canvas);
    }
}
