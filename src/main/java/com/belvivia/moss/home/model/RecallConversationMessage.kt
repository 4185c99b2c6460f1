package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationItemDto

//撤回的消息
open class RecallConversationMessage(override var isSelf: Boolean, override var conversation: ConversationItemDto) : IConversationMessage(isSelf, conversation)
