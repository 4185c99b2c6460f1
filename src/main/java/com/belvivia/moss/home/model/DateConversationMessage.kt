/*
 * Date entry held in content; it always passes isSelf as false.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationItemDto

class DateConversationMessage(var content: String,
                              override var conversation: ConversationItemDto) : TempConversationMessage(
    false,
    conversation
)
