/*
 * Conversation message that carries red-packet details next to the base conversation item; info is
 * nullable and must be checked.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.nostr.model.RedPacketMessage

data class RedPacketConversationMessage(override var isSelf: Boolean, override var conversation: ConversationItemDto, val info: RedPacketMessage?): IConversationMessage(isSelf, conversation) {
}
