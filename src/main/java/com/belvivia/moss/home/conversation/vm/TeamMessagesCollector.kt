/*
 * Takes each emitted list of conversation items and reverses its order. It clears the view model's
 * message buffer and cursor, then passes the reversed list to applyMessages.
 */
package com.belvivia.moss.home.conversation.vm

import kotlinx.coroutines.flow.FlowCollector

internal class TeamMessagesCollector<T>(viewModel: TeamVM) : FlowCollector<T> {
    private val viewModel: TeamVM = viewModel

    override suspend fun emit(value: T) {
        val result = (value as List<com.belvivia.moss.sdk.model.dto.ConversationItemDto>).toMutableList().asReversed()

        viewModel.messageBuffer = null
        viewModel.messageCursor = null
        viewModel.applyMessages(result, MESSAGE_TYPE_RULE, null)
    }

    private companion object {
        private const val MESSAGE_TYPE_RULE = 9
    }
}
