/*
 * Wraps the member list in UiState.Success and emits it to stateFlow.
 */
package com.belvivia.moss.search

import com.belvivia.moss.sdk.model.UiState

internal suspend fun SearchVM.searchGroupMemberUpdate(members: ArrayList<Any>) {
    stateFlow.emit(UiState.Success(members))
}
