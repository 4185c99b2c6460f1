/*
 * Emits a Success state carrying true into the view model's UI state flow, suspending until taken.
 */
package com.belvivia.moss.contact.select.vm

import com.belvivia.moss.sdk.model.UiState

// 协程体：发出成功状态
internal class AddGroupAdminsSuccessCoroutine(private val viewModel: SelectContactVM) {
    suspend fun invoke() {
        viewModel.uiStateFlow.emit(UiState.Success(true))
    }
}
