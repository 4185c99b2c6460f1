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
        val valueList: Triple<Int, List<Any>, Int>
        val viewType = listOf(
            MessageType.VOICE.value,
            MessageType.FILE.value,
            MessageType.TRANSFER.value,
            MessageType.RED_PACKET_RANDOM.value,
            MessageType.RED_PACKET.value
        ).contains(value.type)
        // Voice, file, transfer and red packet types are emitted under kindImage; every other
        // type, including a null type, goes under kindLocation.
        valueList = Triple(if (viewType) vm.kindImage else vm.kindLocation, messageList, 1)
        // The third Triple element is always 1 here.
        vm.flow.emit(UiState.Success(valueList))
    }
}
