/*
 * Video conversation message that adds an optional local cover path and media extra to the shared
 * message fields.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.nostr.model.MessageExtra

open class VideoConversationMessage(
    override var isSelf: Boolean, override var conversation: ConversationItemDto,
    val coverLocalPath: String?, val mediaExtra: MessageExtra?
) : IConversationMessage(isSelf, conversation)
