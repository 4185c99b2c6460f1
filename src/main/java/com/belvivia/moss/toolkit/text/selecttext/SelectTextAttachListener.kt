/*
 * When the text view leaves its window, unhooks the helper's scroll and pre-draw listeners, hides
 * the selection and drops the popup and layout listener. Attaching does nothing.
 */
package com.belvivia.moss.toolkit.text.selecttext

import android.view.View

class SelectTextAttachListener(private val selector: SelectTextHelper) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        val textView = selector.textView

        textView.viewTreeObserver.removeOnScrollChangedListener(selector.scrollChangedListener)
        textView.viewTreeObserver.removeOnPreDrawListener(selector.preDrawListener)

        selector.hideSelection()
        selector.popup = null
        selector.layoutListener = null
    }
}
