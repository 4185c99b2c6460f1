/*
 * Text message with an extra mutable isMixed flag; it inherits URL highlighting through
 * getRichMessage.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationItemDto

open class TeamConversationMessage(var isMixed: Boolean, override var isSelf: Boolean, override var conversation: ConversationItemDto) : TextConversationMessage(isSelf, conversation) {
}
