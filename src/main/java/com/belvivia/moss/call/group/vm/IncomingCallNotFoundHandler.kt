/*
 * Maps any database exception, whatever its kind, to a not-found error state on the view model's
 * event channel.
 */
package com.belvivia.moss.call.group.vm

import com.belvivia.moss.sdk.model.DBError
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.UiState

internal class IncomingCallNotFoundHandler(
    private val viewModel: IncomingCallVM,
) {

    suspend operator fun invoke(e: DBException) {
        viewModel.eventChannel.emit(UiState.Error(DBError.NotFoundError()))
    }
}
