/*
 * Reports a network failure to GroupJoinRequestVM's stateFlow2 as an Error carrying
 * ApiError.NetworkError.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState

internal class JoinRequestNetworkErrorEmitter(
    private val vm: GroupJoinRequestVM,
) {
    suspend fun invoke() {
        vm.stateFlow2.emit(UiState.Error(ApiError.NetworkError()))
    }
}
