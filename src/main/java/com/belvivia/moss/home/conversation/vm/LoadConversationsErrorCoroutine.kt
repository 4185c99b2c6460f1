/*
 * Emits a database error state on the view model's event channel when loading conversations fails.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.DBError
import com.belvivia.moss.sdk.model.UiState

suspend fun LoadConversationsErrorCoroutine(viewModel: ConversationViewModel) {
    val vm = viewModel
    val uiStateError = UiState.Error(DBError.DbError())
    vm.eventChannel.emit(uiStateError)
}
