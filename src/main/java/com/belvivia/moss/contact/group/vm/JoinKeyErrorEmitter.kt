/*
 * Maps an HTTP error's code to an API error and emits it as the join state's error.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.ApiHttpException

internal class JoinKeyErrorEmitter(private val vm: GroupInfoViewModel) {
    suspend fun emit(e: ApiHttpException) {
        vm.joinState.emit(UiState.Error(ApiError.convert(e.code)))
    }
}
