/*
 * Reports a network failure to anything collecting the view model's error flow.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState

internal suspend fun GroupInfoViewModel.emitNetworkError() {
    mutableError.emit(UiState.Error(ApiError.NetworkError()))
}
