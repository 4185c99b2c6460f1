/*
 * Pairs a conversation item with a ChatCallState; it takes no isSelf argument and always passes
 * true to IConversationMessage, so every instance counts as self.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.nostr.model.ChatCallState

open class GroupCallConversationMessage(
    override var conversation: ConversationItemDto,
    val callState: ChatCallState
) : IConversationMessage(true, conversation)
