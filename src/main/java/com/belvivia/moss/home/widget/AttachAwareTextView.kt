/*
 * Hides a text view when it is attached to a window and its stored time has lapsed. The check runs
 * only on attach, so a view already on screen stays visible past that time until it is attached
 * again.
 */
package com.belvivia.moss.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.sdk.util.TimeUtils

/**
 * TextView that hides itself on window attach once its recall time is no longer
 * within [TimeUtils.isWithinValidPeriod].
 */
class AttachAwareTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs, 0) {

    /**
     * Null skips the check. It must be set before attach to have any effect.
     */
    var recallTime: Long? = null

    fun setRecallTime(recallTime: Long) {
        this.recallTime = recallTime
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == View.VISIBLE) {
            val target = recallTime
            if (target != null && !TimeUtils.isWithinValidPeriod(target, System.currentTimeMillis())) {
                hide()
            }
        }
    }

}
