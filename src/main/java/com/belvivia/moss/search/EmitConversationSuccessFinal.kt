/*
 * Wraps resultData in UiState.Success and emits it on the view model's uiState.
 */
package com.belvivia.moss.search

import com.belvivia.moss.sdk.model.UiState

class EmitConversationSuccessFinal(val vm:SearchVM,val resultData: ArrayList<Any>
) {
    suspend fun run() {
        vm.uiState.emit(UiState.Success(resultData))
    }
}
