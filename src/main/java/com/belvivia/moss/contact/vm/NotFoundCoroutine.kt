/*
 * Emits UiState.Error(DBError.NotFoundError()) to viewModel.resultFlow for any DBException,
 * ignoring the exception's details.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.DBError
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.UiState

internal class NotFoundCoroutine(
    private val viewModel: BaseContactApplyAndExternalInfoVM,
) : suspend (DBException) -> Unit {
    override suspend fun invoke(p1: DBException) {
        val uiState = UiState.Error(DBError.NotFoundError())
        val mutableStateFlow = viewModel.resultFlow
        mutableStateFlow.emit(uiState)
    }
}
