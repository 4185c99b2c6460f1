// Stand-in for the Spannable library (not on Maven Central): only the members this app calls.
package com.drake.spannable.span

/** Text colour span. */
class ColorSpan(color: Int) : b_2(color)
