/*
 * Draws a downward-pointing arrow that fills the drawable's bounds, using the inherited paint, and
 * rebuilds the path only when the size of the bounds changes.
 */
package app.header;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import drawables.ColoredDrawable;

public class ArrowDrawable extends ColoredDrawable {
    public final Path arrowPath = new Path();

    /**
     * Cached size of the last built path; because both start at 0, zero-sized bounds never trigger
     * a build and the empty path draws nothing.
     */
    public int lastWidth = 0, lastHeight = 0;

    @Override
    public final void draw(Canvas canvas) {
        Rect rect = getBounds();
        final int width = rect.width();
        final int height = rect.height();

        if (lastWidth != width|| lastHeight != height) {
            lastWidth = width;
            lastHeight = height;

            // Shaft width scales with the width, so width 225 gives a shaft 30 px wide; integer
            // division truncates, so width 100 gives 3000 / 225 = 13.
            int len = width * 30 / 225;

            arrowPath.reset();

            float sin = (float) Math.sin(Math.PI / 4);
            // spreadLen is len times sin 45°, so len 30 sets each wing's inner corner about 21.2
            // px in from the side and 21.2 px above the middle.
            float spreadLen = len * sin;
            float tranX = width / 2f;
            float tranY = height / 2f;
            arrowPath.moveTo(tranX, height);
            arrowPath.lineTo(0, tranY);
            arrowPath.lineTo(spreadLen, tranY - spreadLen);
            // The shaft's sides run from where they meet the wings, at height - len/sin - len/2,
            // up to the top edge.
            arrowPath.lineTo(tranX - len / 2f, height - len / sin - len / 2f);
            arrowPath.lineTo(tranX - len / 2f, 0);
            arrowPath.lineTo(tranX + len / 2f, 0);
            arrowPath.lineTo(tranX + len / 2f, height - len / sin - len / 2f);
            arrowPath.lineTo(width - spreadLen, tranY - spreadLen);
            arrowPath.lineTo(width, tranY);
            arrowPath.close();
        }
        canvas.drawPath(arrowPath, paint);
    }
}
