/*
 * Pushes each contact item collected from a flow to the conversation view model's uiState as a
 * one-item success.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import kotlinx.coroutines.flow.FlowCollector

class ContactListCollector<T> constructor(

    private val viewModel: ConversationViewModel

) : FlowCollector<T> {

    override suspend fun emit(t: T) {

        // Every emitted value must really be a ContactItemDto, or this cast throws.
        val data = t as ContactItemDto

        viewModel.uiState.emit(UiState.Success(Triple(viewModel.kindReply, listOf(data), 0)))

    }
}
