/*
 * Draws an image span on top of a rectangle filled with color. The rectangle is as wide as the
 * drawable's right bound and spans the line from top to bottom.
 */
package com.belvivia.moss.toolkit.text.selecttext

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class ColorImageSpan(d: Drawable, verticalAlignment: Int) : ImageSpan(d, verticalAlignment) {
    var color = 0

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val d = drawable

        canvas.save()

        paint.color = color

        canvas.drawRect(x, top.toFloat(), x + d.bounds.right, bottom.toFloat(), paint)

        // Default alignment puts the drawable's bottom on the line bottom.
        var transY = bottom - d.bounds.bottom

        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.fontMetricsInt.descent
        } else if (mVerticalAlignment == ALIGN_CENTER) {
            // Centres the drawable in the line: with top 0, bottom 40 and a 20 px tall drawable,
            // transY is 20 - 10 = 10.
            transY = (bottom - top) / 2 + top - d.bounds.height() / 2
        }

        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
