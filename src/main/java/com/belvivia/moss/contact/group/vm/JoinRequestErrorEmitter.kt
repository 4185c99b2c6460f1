/*
 * Reports an HTTP failure to GroupJoinRequestVM's stateFlow2 as an Error that ApiError.convert
 * builds from the exception's code.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.ApiHttpException

internal class JoinRequestErrorEmitter(
    private val vm: GroupJoinRequestVM,
    private val error: ApiHttpException,
) {
    suspend fun invoke() {
        vm.stateFlow2.emit(UiState.Error(ApiError.convert(error.code)))
    }
}
