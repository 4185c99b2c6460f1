package com.belvivia.moss.home.adapter

import android.text.SpannableString
import com.belvivia.moss.home.model.GroupNotificationConversationMessage
import app.ui.binding.ConversationContentStateBinding
import orzs.faawt.ckj_20260322175801.R

/**
 * Replaces a regex match with a colored group member name. Kind 0 shows the toName value and any
 * other kind shows newOwnerName.
 */
class GroupNameSpanFunction(
    val message: GroupNotificationConversationMessage,
    val binding: ConversationContentStateBinding,
    val kind: Int
) : Function1<MatchResult, CharSequence> {
    override fun invoke(v: MatchResult): CharSequence {
        return when (kind) {
            // A null name becomes empty text, so the match is replaced with nothing rather than
            // failing.
            0 -> e8.c_2.g(
                SpannableString(message.group.info.toName.orEmpty()),
                com.drake.spannable.span.g_2(
                    binding.rootView.resources.getColor(R.color.text_color_placeholder), null, 6
                )
            )
            else -> e8.c_2.g(
                SpannableString(message.group.info.newOwnerName.orEmpty()),
                com.drake.spannable.span.g_2(
                    binding.conversationContent.resources.getColor(R.color.blue), null, 6
                )
            )
        }
    }
}
