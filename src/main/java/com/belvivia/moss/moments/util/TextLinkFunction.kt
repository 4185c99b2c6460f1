/*
 * Maps each regex match to a span object according to kind. Kind 0 builds a HighlightSpan in the
 * moments text colour whose click opens the matched text through SpanClickHandler. Other kinds
 * delegate span creation to TeamMixedTextData or TextConversationMessage.
 */
package com.belvivia.moss.moments.util

import androidx.appcompat.app.AppCompatActivity
import orzs.faawt.ckj_20260322175801.R
import com.drake.spannable.span.HighlightSpan
import com.belvivia.moss.home.model.TeamMixedTextData
import com.belvivia.moss.home.model.TextConversationMessage
import java.lang.ref.WeakReference

class TextLinkFunction(private val reference: WeakReference<AppCompatActivity>, private val kind: Int) :
    Function1<MatchResult, Any?> {

    override operator fun invoke(match: MatchResult): Any? {
        return when (kind) {
            0 -> {
                val url = match.value
                val activity = reference.get()
                // If the activity is already collected, the colour argument passed here is null.
                HighlightSpan(
                    activity?.getColor(R.color.text_color_moments),
                    onClick = SpanClickHandler(reference, url, 0)
                )
            }
            1 -> TeamMixedTextData.createRichTextSpan(reference, match)
            else -> TextConversationMessage.createRichTextSpan(reference, match)
        }
    }
}
