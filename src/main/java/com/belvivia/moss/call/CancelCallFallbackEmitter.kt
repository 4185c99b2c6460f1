/*
 * Each emit call sends the same cancel event as CancelCallEmitter: finishAction paired with
 * CallCmd.CancelCall, wrapped in UiState.Success.
 */
package com.belvivia.moss.call

import com.belvivia.moss.call.model.CallCmd
import com.belvivia.moss.sdk.model.UiState

class CancelCallFallbackEmitter(
    private val listener: CallViewModel
) {

    suspend fun emit() {
        listener.uiEvents.emit(UiState.Success(listener.finishAction to CallCmd.CancelCall))
    }
}
