package com.belvivia.moss.search

import com.belvivia.moss.sdk.model.UiState

/**
 * Same as EmitConversationSuccess: emits the given list as a Success state.
 */
class EmitConversationSuccessAlt(val vm:SearchVM, val resultData: ArrayList<Any>
) {
    suspend fun run() {
        vm.uiState.emit(UiState.Success(resultData))
    }
}
