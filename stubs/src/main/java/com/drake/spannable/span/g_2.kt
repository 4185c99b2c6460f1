// Stand-in for the Spannable library (not on Maven Central): only the members this app calls.
package com.drake.spannable.span

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** Coloured, optionally bold/typefaced text that runs [onClick] when tapped (highlight span). */
open class g_2 internal constructor(
    private val color: Int?,
    private val typeface: Typeface?,
    private val onClick: ((View) -> Any?)?,
    @Suppress("UNUSED_PARAMETER") marker: Unit
) : ClickableSpan() {

    constructor(color: Int?) : this(color, null, null, Unit)

    constructor(color: Int?, onClick: ((View) -> Any?)?) : this(color, null, onClick, Unit)

    /** [mask] bit 2 set: no click action. */
    constructor(color: Int?, onClick: ((View) -> Any?)?, mask: Int) :
        this(color, null, if (mask and 4 != 0) null else onClick, Unit)

    override fun updateDrawState(ds: TextPaint) {
        if (color != null) ds.color = color
        if (typeface != null) ds.typeface = typeface
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        onClick?.invoke(widget)
    }
}
