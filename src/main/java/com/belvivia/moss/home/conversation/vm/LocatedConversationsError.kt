/*
 * Reports a database failure to TeamVM's state as a generic DbError; nothing from the exception is
 * passed on.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.DBError
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.UiState

class LocatedConversationsError(private val teamVM: TeamVM) {
    suspend fun run(e: DBException) {
        teamVM.state.emit(UiState.Error(DBError.DbError()))
    }
}
