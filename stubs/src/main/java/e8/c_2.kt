// Stand-in for the Spannable library's span helpers (not on Maven Central): only the members this app calls.
package e8

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned

/** Span helpers. */
object c_2 {
    /** Sets [span] over the whole of [text]. */
    @JvmStatic
    fun g(text: CharSequence, span: Any?): CharSequence {
        if (span == null) return text
        val spannable = if (text is Spannable) text else SpannableStringBuilder(text)
        spannable.setSpan(span, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
}
