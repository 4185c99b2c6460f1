/*
 * Maps the UiError's code through ApiError.convert and emits the result as an error state on
 * uiStateFlow.
 */
package com.belvivia.moss.contact.select.vm

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState

suspend fun SelectContactVM.AddGroupAdminsErrorCoroutine(e: UiError) {
    uiStateFlow.emit(UiState.Error(ApiError.convert(e.code)))
}
