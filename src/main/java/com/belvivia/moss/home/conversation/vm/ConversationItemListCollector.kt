/*
 * Collects conversation items and publishes each one's messages as a success state on the view
 * model's shared flow.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.home.util.ConversationUtils
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import kotlinx.coroutines.flow.FlowCollector

internal class ConversationItemListCollector(
    private val vm: ConversationViewModel
) : FlowCollector<ConversationItemDto> {

    override suspend fun emit(value: ConversationItemDto) {
        // This is the same Triple shape that MessageTypeListCollector emits: kindImage, then the
        // messages, then a fixed 1.
        val valueList = Triple(vm.kindImage, ConversationUtils.createMessages(value), 1)
        vm.flow.emit(UiState.Success(valueList))
    }
}
