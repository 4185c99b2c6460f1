/*
 * Subclass of TextConversationMessage that adds no members and passes isSelf and conversation
 * unchanged to its constructor.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationItemDto

open class GreetingConversationMessage(
    override var isSelf: Boolean,
    override var conversation: ConversationItemDto
) : TextConversationMessage(isSelf, conversation)
