/*
 * Calls ViewUtils.setBadgeCount with the text view and line limit at the first global layout, then
 * unregisters itself so it runs once.
 */
package com.belvivia.moss.base.util

import android.view.ViewTreeObserver
import android.widget.TextView

class TextLayoutListener(
    val textView: TextView,
    val lineLimit: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        ViewUtils.setBadgeCount(textView, lineLimit)
        textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
