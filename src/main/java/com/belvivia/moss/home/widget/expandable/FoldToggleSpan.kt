/*
 * Clickable span that passes taps to an optional SpanClickListener and draws its text with a
 * transparent background and no underline, skipping ClickableSpan's default link color.
 */
package com.belvivia.moss.home.widget.expandable

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat

class FoldToggleSpan(private val context: Context, private val listener: SpanClickListener?) : ClickableSpan() {
    interface SpanClickListener {
        fun onClick()
    }

    override fun onClick(widget: View) {
        listener?.onClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.bgColor = ContextCompat.getColor(context, android.R.color.transparent)
        ds.isUnderlineText = false
    }
}
