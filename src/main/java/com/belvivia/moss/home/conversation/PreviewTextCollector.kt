/*
 * Renders a loaded conversation's plaintext into the preview view with clickable links, sized two
 * units above the user's chosen text size; a null conversation or missing plaintext leaves the
 * view unchanged.
 */
package com.belvivia.moss.home.conversation

import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.schema.Conversation
import kotlinx.coroutines.flow.FlowCollector
import app.ids.replaceMatches
import movement.LinkMovementHelper

internal class PreviewTextCollector(
    private val activity: ConversationTextPreviewActivity,
) : FlowCollector<Conversation?> {
    override suspend fun emit(value: Conversation?) {
        if (value != null) {
            val plaintext = value.plaintext ?: return
            // Each regex match is handed to this callback through replaceMatches to build its
            // clickable span.
            val onMatchClick = ConversationCallback(activity, 2)
            val autoHyperlinkPattern =
                Regex(
                    "(https?://|www.)(?:[a-zA-Z]|[0-9]|[$-_@.&+]|[!*'(),]|%[0-9a-fA-F][0-9a-fA-F])+(?:#[a-zA-Z0-9_-]*)?(?<![.,;'<>()\\[\\]])",
                )
            val spannableContent =
                plaintext.replaceMatches(autoHyperlinkPattern) { onMatchClick(it) }
            val currentUser = UserManager.getCurrentUser()
            // The user's own text size wins over the theme's body size
            val default =
                currentUser?.textSize
                    ?: (
                        activity.resources.getDimension(R.dimen.font_body_large) /
                            activity.resources.displayMetrics.scaledDensity
                    )
            val binding = activity.binding
            // The textSize setter takes sp, so a default of 16 gives an 18 sp preview.
            binding.textPreview.textSize = default + 2
            binding.textPreview.text = spannableContent
            // A movement method is needed for the link spans to receive taps.
            binding.textPreview.movementMethod = LinkMovementHelper()
        }
    }
}
