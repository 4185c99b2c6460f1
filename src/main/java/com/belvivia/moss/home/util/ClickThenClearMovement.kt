/*
 * Fires a ClickableSpan in a TextView on a quick tap, but only when no text is selected. A down
 * event stores its time in downTimeMillis. The next up is mapped to a text offset, and if a span
 * covers that offset the up must come less than tapTimeoutMillis after the down. The span then
 * fires and the selection is removed. Every other event or outcome returns false, so the touch is
 * not consumed.
 */
package com.belvivia.moss.home.util

import android.text.Selection
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView
import movement.LinkMovementHelper

class ClickThenClearMovement : LinkMovementHelper() {
    // 点击超时毫秒数
    var tapTimeoutMillis: Int = 0

    // 在按下时的系统时间(毫秒)
    var downTimeMillis: Long = 0

    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent,
    ): Boolean {
        val action = event.action

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_DOWN) {
                downTimeMillis = System.currentTimeMillis()
            }
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Subtracting padding and adding scroll gives layout coordinates. For example, x 120
            // with padding 16 and scrollX 0 gives 104.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            val links = buffer.getSpans(off, off, ClickableSpan::class.java)
            if (links.isNotEmpty()) {
                val span = links[0]
                if (action == MotionEvent.ACTION_UP) {
                    val now = System.currentTimeMillis()
                    if (now - downTimeMillis >= tapTimeoutMillis) return false // 时间过长
                    // getSelectionEnd is -1 only when no selection is set, so a tap while text is
                    // selected returns false.
                    if (Selection.getSelectionEnd(buffer) == -1) {
                        span.onClick(widget)
                        Selection.removeSelection(buffer)
                        return true
                    }
                }
            }
        }
        return false
    }
}
