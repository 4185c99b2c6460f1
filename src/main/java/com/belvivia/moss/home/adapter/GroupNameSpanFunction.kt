/*
 * Builds the highlighted replacement for a regex match in a group notification. Kind 0 shows the
 * target name in the placeholder text color, and any other kind shows the new owner's name in
 * blue. The matched text is ignored, and a null name becomes an empty highlighted string.
 */
package com.belvivia.moss.home.adapter

import android.text.SpannableString
import com.drake.spannable.setSpan
import com.drake.spannable.span.HighlightSpan
import com.belvivia.moss.home.model.GroupNotificationConversationMessage
import app.ui.binding.ConversationContentStateBinding
import orzs.faawt.ckj_20260322175801.R

class GroupNameSpanFunction(
    val message: GroupNotificationConversationMessage,
    val binding: ConversationContentStateBinding,
    val kind: Int
) : Function1<MatchResult, CharSequence> {
    override fun invoke(v: MatchResult): CharSequence {
        return when (kind) {
            0 -> SpannableString(message.group.info.toName.orEmpty()).setSpan(
                HighlightSpan(
                    binding.rootView.resources.getColor(R.color.text_color_placeholder)
                )
            )
            else -> SpannableString(message.group.info.newOwnerName.orEmpty()).setSpan(
                HighlightSpan(
                    binding.conversationContent.resources.getColor(R.color.blue)
                )
            )
        }
    }
}
