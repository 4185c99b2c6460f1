/*
 * Builds a chat row by inflating a fixed layout into itself and collecting its avatar, content and
 * state views into a binding. It then reads two styled attributes to fill the content container
 * and space it from the end. bindConversation later pushes one conversation item's state, time and
 * avatar into those views, using the binding built during construction.
 */
package com.belvivia.moss.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.util.DisplayUnits.dpToPx
import com.belvivia.moss.base.util.loadAvatar
import com.belvivia.moss.home.ResourceIds
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import app.ui.binding.ConversationEndBinding

/**
 * Conversation row with avatar, message state and a content container.
 *
 * XML attributes can inflate a layout into the content container and set its end margin.
 */
class ChatMessageEndView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: ConversationEndBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_chat_message_end, this)
        // Each lookup throws with the missing id's resource name, so a layout without these views
        // fails at construction instead of at bind.
        val avatarView = findViewById<ImageView>(R.id.conversation_avatar)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.conversation_avatar))
        val contentView = findViewById<LinearLayout>(R.id.conversation_content)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.conversation_content))
        val stateView = findViewById<MessageStateView>(R.id.conversation_state)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.conversation_state))
        binding = ConversationEndBinding(this, avatarView, contentView, stateView)

        // Index 0 of the attribute set is read as the content layout and index 1 as the end
        // margin. The array is recycled in finally even if a read throws.
        val ta = context.theme.obtainStyledAttributes(attrs, ResourceIds.StyleableAttrs.twoAttrIds, 0, 0)
        val contentLayout: Int
        val contentRightPadding: Int
        try {
            contentLayout = ta.getResourceId(0, 0)
            // Defaults to 12 dp, so with no attribute given the content still gets a 12 dp end
            // margin. Only an explicit zero or negative value skips it.
            contentRightPadding = ta.getDimensionPixelOffset(1, dpToPx(12))
        } finally {
            ta.recycle()
        }

        setPadding(0, dpToPx(8), 0, 0)

        if (contentLayout != 0) {
            // Attaches the chosen layout's views as children of the content container.
            LayoutInflater.from(context).inflate(contentLayout, binding.conversationContent, true)
        }
        if (contentRightPadding > 0) {
            val params = binding.conversationContent.layoutParams as LayoutParams
            params.marginEnd = contentRightPadding
            binding.conversationContent.layoutParams = params
        }
    }

    fun bindConversation(conversation: ConversationItemDto, now: Double) {
        binding.conversationState.updateMessage(
            conversation.state,
            conversation.createdAt,
            conversation.isDisappearing,
            now,
            true
        )
        binding.conversationAvatar.loadAvatar(conversation.pubkey, conversation.userAvatar)
    }
}
