/*
 * Error handler for contact loading that turns a database exception into an error state carrying
 * its code and message on the view model's state channel.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState

internal class LoadErrorContinuation(
    private val viewModel: ContactListVM
) : suspend (DBException) -> Unit {
    override suspend fun invoke(error: DBException) {
        invokeSuspend(error)
    }

    suspend fun invokeSuspend(error: DBException) {
        viewModel.stateChannel.emit(UiState.Error(UiError(error.code, error.message)))
    }
}
