// Stand-in for the Spannable library (not on Maven Central): only the members this app calls.
package com.drake.spannable.span

import android.graphics.Typeface
import android.view.View

/** Coloured text that runs [onClick] when tapped. */
class HighlightSpan(
    color: Int?,
    typeface: Typeface? = null,
    onClick: ((View) -> Any?)? = null
) : g_2(color, typeface, onClick, Unit)
