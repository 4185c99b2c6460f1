/*
 * Reports a failed database load to the screen as a DbError state, then, for refresh loads only,
 * asks the view model to reload recent items.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.DBError
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.UiState

class LoadErrorHandler(private val viewModel: ConversationViewModel, private val refresh: Boolean) {
    suspend operator fun invoke(e: DBException) {
        viewModel.uiState.emit(UiState.Error(DBError.DbError()))

        if (refresh) {
            viewModel.loadRecent()
        }
    }
}
