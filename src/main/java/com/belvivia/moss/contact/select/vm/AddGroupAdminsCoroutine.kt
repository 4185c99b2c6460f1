/*
 * Emits a Loading state into the view model's UI state flow, suspending until it is taken.
 */
package com.belvivia.moss.contact.select.vm

import com.belvivia.moss.sdk.model.UiState

// 协程体：发出加载状态
internal class AddGroupAdminsCoroutine(private val viewModel: SelectContactVM) {
    suspend fun invoke() {
        viewModel.uiStateFlow.emit(UiState.Loading())
    }
}
