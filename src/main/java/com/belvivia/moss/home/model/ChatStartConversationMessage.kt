/*
 * TextConversationMessage subtype that adds no fields; only its class tells it apart.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationItemDto

class ChatStartConversationMessage(override var isSelf: Boolean,
                                   override var conversation: ConversationItemDto) : TextConversationMessage(isSelf, conversation)
