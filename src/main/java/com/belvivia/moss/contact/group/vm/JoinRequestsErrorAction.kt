/*
 * Turns an API HTTP error's code into an ApiError via ApiError.convert and emits it as
 * UiState.Error on the view model's errorFlow.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.ApiHttpException

open class JoinRequestsErrorAction(private val viewModel: GroupJoinRequestVM) {

    open suspend operator fun invoke(error: ApiHttpException) {
        viewModel.errorFlow.emit(UiState.Error(ApiError.convert(error.code)))
    }
}
