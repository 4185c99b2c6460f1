/*
 * Turns a DBException into UiState.Error carrying its code and message and emits it on
 * viewModel.stateChannel, unlike the fixed-error handlers beside it.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState

internal class UpdateSelectUserErrorCoroutine(
    private val viewModel: ContactListVM,
) : suspend (DBException) -> Unit {
    override suspend fun invoke(p1: DBException) {
        val b = p1
        val sUiState: UiState<*> = UiState.Error(UiError(b.code, b.message))
        val mutableStateFlow = viewModel.stateChannel
        mutableStateFlow.emit(sUiState)
    }
}
