/*
 * Emits a generic database error state on the profile view model's event channel; the exception's
 * details are not used.
 */
package com.belvivia.moss.home.conversation.profile.vm

import com.belvivia.moss.sdk.model.DBError
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.UiState

internal suspend fun EmitDbErrorCoroutine(viewModel: ConversationProfileVM, it: DBException) {
    viewModel.eventChannel.emit(UiState.Error(DBError.DbError()))
}
