/*
 * Each emit call sends one success event pairing the view model's finishAction with
 * CallCmd.CancelCall into uiEvents.
 */
package com.belvivia.moss.call

import com.belvivia.moss.call.model.CallCmd
import com.belvivia.moss.sdk.model.UiState

class CancelCallEmitter(private val listener: CallViewModel) {

    suspend fun emit() {
        listener.uiEvents.emit(UiState.Success(listener.finishAction to CallCmd.CancelCall))
    }
}
