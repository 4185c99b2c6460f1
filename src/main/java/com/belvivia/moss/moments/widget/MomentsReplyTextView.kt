/*
 * Lets a text view tell taps on its text apart from taps on blank space past the end of a line. On
 * ACTION_DOWN it allows long-click only when the touch falls within that line's laid-out width. On
 * ACTION_UP, a touch beyond that width runs onEmptyClick and consumes the event; all other touches
 * go to normal TextView handling.
 */
package com.belvivia.moss.moments.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class MomentsReplyTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    var onEmptyClick: (() -> Unit)? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val layout: Layout = layout ?: return super.onTouchEvent(event)
            val clickX = event.x.toInt() - totalPaddingLeft
            val clickY = event.y.toInt() - totalPaddingTop

            // Adding scrollY and scrollX maps the padding-relative touch into layout coordinates,
            // so the width check still holds when the text is scrolled.
            val line = layout.getLineForVertical(clickY + scrollY)
            val maxLineX = layout.getLineMax(line)

            isLongClickable = clickX + scrollX <= maxLineX
        }

        if (event.action == MotionEvent.ACTION_UP) {
            val layout: Layout = layout ?: return super.onTouchEvent(event)
            val clickX = event.x.toInt() - totalPaddingLeft
            val clickY = event.y.toInt() - totalPaddingTop

            val line = layout.getLineForVertical(clickY + scrollY)
            val maxLineX = layout.getLineMax(line)

            // Example: if the line's maximum width is 120px and the adjusted touch is at 150px,
            // the tap counts as empty space. Returning true keeps super from seeing this UP.
            if (clickX + scrollX > maxLineX) {
                onEmptyClick?.invoke()
                return true
            }
        }

        return super.onTouchEvent(event)
    }
}
