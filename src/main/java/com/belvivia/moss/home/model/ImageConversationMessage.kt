/*
 * Models an image message, adding a local file path and media extra, either of which may be null.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.nostr.model.MessageExtra

open class ImageConversationMessage(
    override var isSelf: Boolean,
    override var conversation: ConversationItemDto,
    val localPath: String?,
    val mediaExtra: MessageExtra?
): IConversationMessage(isSelf, conversation)
