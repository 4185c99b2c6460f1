package com.belvivia.moss.home.adapter

import android.text.SpannableString

/**
 * Replaces every regex match with the same fixed text in one color.
 */
class ColoredTextSpanFunction(
    val text: String,
    val color: Int
) : Function1<MatchResult, CharSequence> {
    override fun invoke(v: MatchResult): CharSequence {
        // The match itself is ignored.
        return e8.c_2.g(SpannableString(text), com.drake.spannable.span.g_2(color, null, 6))
    }
}
