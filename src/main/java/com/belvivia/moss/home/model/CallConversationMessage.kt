/*
 * Conversation entry for a call; unlike isSelf and conversation, msgExtra is read-only after
 * construction.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.nostr.model.MessageExtra

class CallConversationMessage(override var isSelf: Boolean,
                              override var conversation: ConversationItemDto,
                              val msgExtra: MessageExtra) : IConversationMessage(isSelf, conversation)
