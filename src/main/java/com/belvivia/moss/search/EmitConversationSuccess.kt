/*
 * Emits the given list as UiState.Success on the view model's uiState.
 */
package com.belvivia.moss.search

import com.belvivia.moss.sdk.model.UiState

class EmitConversationSuccess(val vm:SearchVM,val list: ArrayList<Any>) {
    suspend fun run() {
        vm.uiState.emit(UiState.Success(list))
    }
}
