/*
 * Handles a failed target-user request by showing the network-error toast and emitting an Error
 * state, built from the exception's HTTP code, to the view model.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.ApiHttpException
import orzs.faawt.ckj_20260322175801.R

class TargetUserErrorHandler(private val viewModel: MomentsSquareVM) {
    suspend operator fun invoke(error: ApiHttpException) {
        com.hjq.toast.Toaster.show(R.string.toast_network_error)
        viewModel.eventChannel.emit(
            UiState.Error(ApiError.convert(error.code))
        )
    }
}
