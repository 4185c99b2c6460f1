/*
 * Builds a chat row the same way as the end-side row, but with a user name view and a start margin
 * on the content container. It has two bind paths: bindConversation routes state and time through
 * MessageStateView.updateMessage, while bindSendState reaches into that view's own binding to set
 * a dot icon and a formatted time directly. Both paths load the avatar and toggle the name. Only a
 * two-argument constructor exists, so code that creates it must pass an attribute set, which may
 * be null.
 */
package com.belvivia.moss.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.util.DisplayUnits.dpToPx
import com.belvivia.moss.base.util.loadAvatar
import com.belvivia.moss.base.util.setVisible
import com.belvivia.moss.home.ResourceIds
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.util.TimeUtils
import app.ui.binding.ConversationStartBinding

/**
 * Conversation row with avatar, user name, message state and a content container.
 *
 * XML attributes can inflate a layout into the content container and set its start margin.
 */
class ChatMessageStartView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: ConversationStartBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_chat_message_start, this)
        val avatarView = findViewById<ImageView>(R.id.conversation_avatar)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.conversation_avatar))
        val contentView = findViewById<LinearLayout>(R.id.conversation_content)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.conversation_content))
        val stateView = findViewById<MessageStateView>(R.id.conversation_state)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.conversation_state))
        val userNameView = findViewById<TextView>(R.id.conversation_user_name)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.conversation_user_name))
        binding = ConversationStartBinding(this, avatarView, contentView, stateView, userNameView)

        // Uses the same attribute indices as the end-side row: 0 is the content layout resource
        // and 1 is the start margin, which defaults to 12 dp.
        val ta = context.theme.obtainStyledAttributes(attrs, ResourceIds.StyleableAttrs.twoAttrIds, 0, 0)
        val contentLayout: Int
        val contentLeftPadding: Int
        try {
            contentLayout = ta.getResourceId(0, 0)
            contentLeftPadding = ta.getDimensionPixelOffset(1, dpToPx(12))
        } finally {
            ta.recycle()
        }

        setPadding(0, dpToPx(8), 0, 0)

        if (contentLayout != 0) {
            LayoutInflater.from(context).inflate(contentLayout, binding.conversationContent, true)
        }
        // With the default, marginStart becomes 12 dp. The cast needs ConstraintLayout params
        // because the container sits directly in this layout.
        if (contentLeftPadding > 0) {
            val params = binding.conversationContent.layoutParams as LayoutParams
            params.marginStart = contentLeftPadding
            binding.conversationContent.layoutParams = params
        }
    }

    /**
     * Passes false as updateMessage's last argument where the end-side row passes true. When
     * isNeedShowUserName is false the name is hidden, but its text is still set.
     */
    fun bindConversation(isNeedShowUserName: Boolean, conversation: ConversationItemDto, now: Double) {
        binding.conversationState.updateMessage(
            conversation.state,
            conversation.createdAt,
            conversation.isDisappearing,
            now,
            false
        )
        binding.conversationAvatar.loadAvatar(conversation.pubkey, conversation.userAvatar)
        binding.conversationUserName.setVisible(isNeedShowUserName)
        binding.conversationUserName.text = conversation.userName
    }

    /**
     * Bypasses updateMessage. The state icon is shown only for un-listened users, and the time
     * text comes straight from TimeUtils.messageTime on the creation time.
     */
    fun bindSendState(isNeedShowUserName: Boolean, isUnListenedUser: Boolean, conversation: ConversationItemDto) {
        val stateBinding = binding.conversationState.binding
        if (isUnListenedUser) {
            // Shrink the state icon to a small dot for the listened marker
            val params = stateBinding.conversationState.layoutParams as LinearLayout.LayoutParams
            params.width = dpToPx(6)
            params.height = dpToPx(6)
            params.setMargins(0, 0, 0, dpToPx(4))
            stateBinding.conversationState.layoutParams = params
            stateBinding.conversationState.setImageResource(R.drawable.bg_voice_listened)
        }
        // Runs in both cases, so passing false hides any icon that updateMessage or an earlier
        // call had shown.
        stateBinding.conversationState.setVisible(isUnListenedUser)
        stateBinding.conversationTime.text = TimeUtils.messageTime(conversation.createdAt)
        binding.conversationAvatar.loadAvatar(conversation.pubkey, conversation.userAvatar)
        binding.conversationUserName.setVisible(isNeedShowUserName)
        binding.conversationUserName.text = conversation.userName
    }

}
