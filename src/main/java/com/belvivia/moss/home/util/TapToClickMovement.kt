/*
 * Fires a ClickableSpan in a TextView on a quick tap. A down event records downTimeMillis. An up
 * whose layout offset lies inside a span, arriving less than tapTimeoutMillis after the down,
 * first removes any selection, then calls onClick and returns true. An existing selection does not
 * block the click.
 */
package com.belvivia.moss.home.util

import android.text.Selection
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView
import movement.LinkMovementHelper

/**
 * 实现基于点击的快速单击，而无需等有效 ClickableSpan 的点击事件。
 *
 * 可通过 [tapTimeoutMillis] 来配置点击动作的超时时间。
 */
class TapToClickMovement : LinkMovementHelper() {
    // 点击超时毫秒数
    var tapTimeoutMillis: Int = 0

    // 下按下时的系统毫秒数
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

            // Subtracting padding and adding scroll turns view coordinates into layout coordinates
            // before the line and offset are looked up.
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
                    // With the default tapTimeoutMillis of 0, every elapsed time is at least 0, so
                    // no click fires until a positive timeout is set.
                    if (now - downTimeMillis >= tapTimeoutMillis) return false // 时间过长
                    Selection.removeSelection(buffer)
                    span.onClick(widget)
                    return true
                }
            }
        }
        return false
    }
}
