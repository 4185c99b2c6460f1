/*
 * Message that holds a nullable text preview next to the conversation item, built on
 * TempConversationMessage.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.nostr.model.TextPreview

open class TextPreviewConversationMessage(override var isSelf: Boolean, override var conversation: ConversationItemDto, val preview: TextPreview?): TempConversationMessage(isSelf, conversation) {
}
