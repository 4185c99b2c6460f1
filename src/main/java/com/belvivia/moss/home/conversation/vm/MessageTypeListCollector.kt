package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.home.util.ConversationUtils
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.nostr.model.MessageType
import kotlinx.coroutines.flow.FlowCollector

internal class MessageTypeListCollector(
    private val vm: ConversationViewModel
) : FlowCollector<ConversationItemDto> {

    override suspend fun emit(value: ConversationItemDto) {
        val messageList = mutableListOf<Any>()
        val isSelfMessage = ConversationUtils.isSelfMessage(value)
        // A null type falls back to TEXT, but a type string that matches no MessageType name makes
        // valueOf throw IllegalArgumentException.
        val messageType = value.type?.let { MessageType.valueOf(it) } ?: MessageType.TEXT
        ConversationUtils.addTypedMessages(messageType, value, messageList, isSelfMessage)
        // Every type is emitted under kindImage, the screen's message update: its kindLocation
        // branch reads an unread-jump target and a Boolean, not messages.
        val valueList: Triple<Int, List<Any>, Int> = Triple(vm.kindImage, messageList, 1)
        // The third Triple element is always 1 here.
        vm.flow.emit(UiState.Success(valueList))
    }
}
