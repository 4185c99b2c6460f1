/*
 * Each emit call sends one success event pairing finishAction with CallCmd.EndCall into the view
 * model's uiEvents.
 */
package com.belvivia.moss.call

import com.belvivia.moss.call.model.CallCmd
import com.belvivia.moss.sdk.model.UiState

class EndCallEmitter(private val listener: CallViewModel) {

    suspend fun emit() {
        listener.uiEvents.emit(UiState.Success(listener.finishAction to CallCmd.EndCall))
    }
}
