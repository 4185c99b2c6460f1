/*
 * Replaces each regex match with the stored text, highlighted in the stored color; the content of
 * the match itself is ignored.
 */
package com.belvivia.moss.home.adapter

import android.text.SpannableString
import com.drake.spannable.setSpan
import com.drake.spannable.span.HighlightSpan

class ColoredTextSpanFunction(
    val text: String,
    val color: Int
) : Function1<MatchResult, CharSequence> {
    override fun invoke(v: MatchResult): CharSequence {
        return SpannableString(text).setSpan(HighlightSpan(color))
    }
}
