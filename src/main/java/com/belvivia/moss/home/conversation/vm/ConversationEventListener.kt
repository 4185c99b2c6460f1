package com.belvivia.moss.home.conversation.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.nostr.model.MessageType
import kotlinx.coroutines.launch
import listener.ConversationListener

class ConversationEventListener(private val viewModel: TeamVM) : ConversationListener<Conversation> {
    override fun onInsert(data: Conversation) {
        // Nothing to do on insert.
    }

    override fun onUpdate(data: Conversation) {
        // Loop messages in team text take a separate path that never falls through to the
        // pending-id handling below.
        if (data.tags == "loop_message" && data.type == MessageType.TEXT_TEAM.value) {
            viewModel.viewModelScope.launch {
                val pendingIds = viewModel.pendingUuids
                if (pendingIds != null) {
                    val conversationUiLogic = ConversationUiLogic()
                    conversationUiLogic.processConversationUpdate(
                        data = data,
                        pendingIds = pendingIds,
                        isGroup = true
                    ) {
                        // Each matching result is sent as a single-item LOAD_FINISH batch.
                        viewModel.stateFlow.emit(UiState.Success(Triple(RVAction.LOAD_FINISH, listOf(it), 1)))
                    }
                }
            }
            return
        }

        // Read once outside the coroutine; if it is null at this point, nothing is emitted for
        // this update.
        val pendingUuids = viewModel.pendingUuids
        if (pendingUuids != null) {
            viewModel.viewModelScope.launch {
                val items = when {
                    // Only the squawk payload is checked, so an update without one matches
                    // nothing.
                    !pendingUuids.isNullOrEmpty() -> data.squawk?.run{ listOf(this) }
                    else -> null
                }
                    .orEmpty()


                // 处理完成的事件
                (items.firstOrNull { it.parentId in pendingUuids }
                    ?: items.firstOrNull { it.uuid in pendingUuids })?.let {
                    // Both ids count as done, so a reply clears its parent's pending entry as well
                    // as its own.
                    val doneIds = listOfNotNull(it.uuid, it.parentId)
                    pendingUuids?.removeAll(doneIds.toSet())

                    viewModel.stateFlow.emit(
                        UiState.Success(
                            Triple(
                                RVAction.LOAD_FINISH,
                                doneIds,
                                1
                            )
                        )
                    )
                }
            }
        }
    }

    override fun onDelete(data: Conversation) {
        val idsList = buildList {
            data.id?.let { add(it) }
            data.parentId?.let { add(it) }
        }
        // The action code here is the bare number 4, not an RVAction value, and the list may be
        // empty if both ids are null.
        viewModel.viewModelScope.launch {
            viewModel.stateFlow.emit(
                UiState.Success(
                    Triple(
                        4,
                        idsList,
                        1
                    )
                )
            )
        }
    }

    override fun onStateChanged(conversation: Conversation?, extra: String) = Unit
}
