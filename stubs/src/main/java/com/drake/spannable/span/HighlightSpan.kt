// Stand-in for the Spannable library (not on Maven Central): only the members this app calls.
package com.drake.spannable.span

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** Coloured, optionally typefaced text that runs [onClick] when tapped. */
open class HighlightSpan(
    private val color: Int?,
    private val typeface: Typeface? = null,
    private val onClick: ((View) -> Any?)? = null
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        if (color != null) ds.color = color
        if (typeface != null) ds.typeface = typeface
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        onClick?.invoke(widget)
    }
}
