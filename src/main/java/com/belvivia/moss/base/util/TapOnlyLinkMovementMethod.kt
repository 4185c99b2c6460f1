/*
 * Link movement method that ignores link taps held longer than the system long-press timeout:
 * ACTION_DOWN stores the time in the widget's tag, and ACTION_UP returns false when too much time
 * has passed; every other case goes to LinkMovementMethod.
 */
package com.belvivia.moss.base.util

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView

class TapOnlyLinkMovementMethod : LinkMovementMethod() {
    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent
    ): Boolean {
        // 记录按下的时间
        if (event.action == MotionEvent.ACTION_DOWN) {
            widget.tag = System.currentTimeMillis() as? Any
        }
        
        // 检查是否长按
        if (event.action == MotionEvent.ACTION_UP) {
            // A tag that is not a Long reads as 0, making the duration huge, so the release counts
            // as a long press.
            val touchStartTime = widget.tag as? Long ?: 0L
            val touchDuration = System.currentTimeMillis() - touchStartTime
            
            if (touchDuration > ViewConfiguration.getLongPressTimeout()) {
                // 长按事件，不处理链接点击
                return false
            }
        }
        
        return super.onTouchEvent(widget, buffer, event)
    }
}
