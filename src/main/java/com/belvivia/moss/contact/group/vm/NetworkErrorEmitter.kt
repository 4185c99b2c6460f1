package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState

/**
 * Emits a network error state on the group info view model's join flow.
 */
internal class NetworkErrorEmitter(private val vm: GroupInfoViewModel) {
    suspend fun emit() { vm.joinState.emit(UiState.Error(ApiError.NetworkError())) }
}
