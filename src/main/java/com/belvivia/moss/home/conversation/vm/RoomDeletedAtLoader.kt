/*
 * Sets the view model's startTime from the stored room's deletedMsgAt, or to null when there is no
 * room. It then relays each update of the observed room as a Success state tagged kindMessage.
 * Load errors go to LoadErrorCoroutine.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.ConversationRoom
import com.belvivia.moss.sdk.util.L
import app.repo.ConversationRoomRepo2

internal suspend inline fun roomDeletedAtLoader(
    id: String,
    viewModel: ConversationViewModel
) {
    val room: ConversationRoom? = ConversationRoomRepo2.findRoomSafely(id)
    viewModel.startTime = room?.deletedMsgAt
    val user = UserManager.getCurrentUser()
    FlowUtils
        .withErrorHandler(
            ConversationRoomRepo2.observeRoom(user?.pubkey, id)
        ) { LoadErrorCoroutine(it) }
        .collect {
            L.d("unread count: ${it.first} ${it.second}")
            viewModel.stateFlow.emit(
                UiState.Success(
                    Triple(
                        viewModel.kindMessage,
                        listOf(it, room?.useVoice == true), 1
                    )
                )
            )
        }
}
