// Stand-in for the Spannable library's span helpers (not on Maven Central): only the members this app calls.
package com.drake.spannable

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned

/** Sets [what] over the whole of this text. */
fun CharSequence.setSpan(what: Any?, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    if (what == null) return this
    val spannable = if (this is Spannable) this else SpannableStringBuilder(this)
    spannable.setSpan(what, 0, spannable.length, flags)
    return spannable
}
