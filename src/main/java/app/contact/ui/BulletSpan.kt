/*
 * Draws a filled circle in the leading margin of a paragraph's first line, and adds descentPadding
 * below lines that end in a newline; every line gets the same indent.
 */
package app.contact.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import android.text.style.LineHeightSpan

class BulletSpan(
    private val radius: Int,
    private val indent: Int,
    private val color: Int,
    private val descentPadding: Int,
) : LeadingMarginSpan, LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence?, start: Int, end: Int,
        spanStartV: Int, lineHeight: Int, fm: Paint.FontMetricsInt
    ) {
        // end must lie in 1..length so that end - 1 is a valid index; in "a\nb" only the line
        // ending at 2 gets the padding.
        if (text != null && end > 0 && end <= text.length && text[end - 1] == '\n') fm.descent += descentPadding
    }

    override fun getLeadingMargin(first: Boolean): Int = indent

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int,
        top: Int, baseline: Int, bottom: Int,
        text: CharSequence?, start: Int, end: Int,
        first: Boolean, layout: Layout?
    ) {
        if (!first) return
        // The paint is shared with text drawing, so its style and color are restored after the
        // circle is drawn.
        val oldStyle = paint.style
        val oldColor = paint.color
        paint.style = Paint.Style.FILL
        paint.color = color
        // With indent 30 the center is 10 px from x, to the right for dir 1 and to the left for
        // dir -1.
        canvas.drawCircle(x + dir * (indent / 3f), (top + bottom) / 2f, radius.toFloat(), paint)
        paint.style = oldStyle
        paint.color = oldColor
    }
}
