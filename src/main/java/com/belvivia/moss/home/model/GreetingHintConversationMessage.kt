/*
 * Subclass of IConversationMessage that adds no members and passes isSelf and conversation
 * straight to the base constructor.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationItemDto

open class GreetingHintConversationMessage(
    override var isSelf: Boolean,
    override var conversation: ConversationItemDto
) : IConversationMessage(isSelf, conversation)
