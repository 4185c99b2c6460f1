/*
 * Conversation message that pairs a GroupNotification with a content string; both are mutable and
 * non-null, and isSelf and conversation go to IConversationMessage.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.nostr.model.GroupNotification

open class GroupNotificationConversationMessage(
    override var isSelf: Boolean,
    override var conversation: ConversationItemDto,
    var group: GroupNotification,
    var content : String
) : IConversationMessage(isSelf, conversation)
