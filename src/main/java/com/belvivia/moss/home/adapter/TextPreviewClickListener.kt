/*
 * Opens the full-text preview screen when a folded text message's toggle span is clicked, starting
 * ConversationTextPreviewActivity from the adapter's activity with that message's conversation id.
 */
package com.belvivia.moss.home.adapter

import com.belvivia.moss.home.conversation.ConversationTextPreviewActivity
import com.belvivia.moss.home.model.TextConversationMessage
import com.belvivia.moss.home.widget.expandable.FoldToggleSpan

class TextPreviewClickListener(
    val holder: ConversationMessageAdapter,
    val message: TextConversationMessage
) : FoldToggleSpan.SpanClickListener {
    override fun onClick() {
        val context = holder.activity
        context.startActivity(ConversationTextPreviewActivity.createIntent(
            context,
            message.conversation.id,
        ))
    }
}
