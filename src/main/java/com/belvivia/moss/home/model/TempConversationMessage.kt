/*
 * Open base message with no extra fields; TextPreviewConversationMessage builds on it.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationItemDto

open class TempConversationMessage(override var isSelf: Boolean, override var conversation: ConversationItemDto): IConversationMessage(isSelf, conversation) {
}
