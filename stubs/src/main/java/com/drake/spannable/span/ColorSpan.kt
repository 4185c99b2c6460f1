// Stand-in for the Spannable library (not on Maven Central): only the members this app calls.
package com.drake.spannable.span

import android.text.style.ForegroundColorSpan

/** Text colour span. */
open class ColorSpan(color: Int) : ForegroundColorSpan(color)
