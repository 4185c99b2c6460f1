package com.belvivia.moss.search

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Same as EmitConversationSuccess: emits the given list as a Success state.
 */
class EmitConversationSuccessAlt(val vm:SearchVM, val resultData: ArrayList<Any>
) {
    suspend fun run() {
        vm.uiState.emit(UiState.Success(resultData))
    }

    /** Emits on the main thread in the view model's scope, so it is dropped once the VM is cleared. */
    fun launch(): Job = vm.viewModelScope.launch(Dispatchers.Main) { run() }
}
