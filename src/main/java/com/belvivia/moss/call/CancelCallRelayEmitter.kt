/*
 * Emits one UiState.Success holding finishAction and CallCmd.CancelCall to uiEvents, the same
 * event the other cancel emitters send.
 */
package com.belvivia.moss.call

import com.belvivia.moss.call.model.CallCmd
import com.belvivia.moss.sdk.model.UiState

class CancelCallRelayEmitter(private val listener: CallViewModel) {

    suspend fun emit() {
        listener.uiEvents.emit(UiState.Success(listener.finishAction to CallCmd.CancelCall))
    }
}
