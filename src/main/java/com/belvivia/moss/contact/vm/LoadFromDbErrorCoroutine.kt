/*
 * Error handler for the profile metadata load: any DBException becomes
 * UiState.Error(DBError.DbError()) on viewModel.metadataState, and the exception's own details are
 * dropped.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.DBError
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.UiState

internal class LoadFromDbErrorCoroutine(
    private val viewModel: ProfileVM,
) : suspend (DBException) -> Unit {
    override suspend fun invoke(p1: DBException) {
        val uiState = UiState.Error(DBError.DbError())
        val mutableStateFlow = viewModel.metadataState
        mutableStateFlow.emit(uiState)
    }
}
