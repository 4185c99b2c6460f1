package com.belvivia.moss.home.conversation.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.Conversation
import kotlinx.coroutines.launch
import conversation.ConversationListener

/**
 * Watches stored messages for the team chat: once the last message of a fetched batch has been
 * stored the batch is shown (TeamDbFinishCoroutine); deleted team messages are removed (action 4).
 */
class ConversationEventListener(private val viewModel: TeamVM) : ConversationListener {

    private fun isTeam(data: Conversation) = data.chatId != null && data.chatId == viewModel.roomId

    override fun onStart(data: Conversation) {
        if (!isTeam(data)) return
        val pending = viewModel.pendingMessages ?: return
        if (pending.isEmpty() || data.id != pending.last().seq) return
        viewModel.pendingMessages = null
        viewModel.viewModelScope.launch { TeamDbFinishCoroutine(data, pending, viewModel)() }
    }

    override fun onRefresh(data: Conversation) = Unit

    override fun onStop(data: Conversation) {
        if (!isTeam(data)) return
        val idsList = listOfNotNull(data.id, data.parentId)
        viewModel.viewModelScope.launch {
            viewModel.uiState.emit(UiState.Success(Pair(4, idsList)))
        }
    }

    override fun onExtra(conversation: Conversation?, extra: String) = Unit
}
