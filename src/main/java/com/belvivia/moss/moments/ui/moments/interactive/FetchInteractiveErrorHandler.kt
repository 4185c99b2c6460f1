/*
 * Turns a DBException into a UiState.Error with its code and message, on the same eventChannel
 * that carries successful pages.
 */
package com.belvivia.moss.moments.ui.moments.interactive

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState

suspend fun handleFetchInteractiveError(vm: MomentsInteractiveState, e: DBException) {
    vm.eventChannel.emit(UiState.Error(UiError(e.code, e.message)))
}
