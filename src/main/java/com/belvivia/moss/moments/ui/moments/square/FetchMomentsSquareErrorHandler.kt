/*
 * Handles an HTTP failure when the square is loaded: it clears the view model's keyword, shows the
 * network-error toast, and emits an Error state whose error is converted from the HTTP status
 * code.
 */
package com.belvivia.moss.moments.ui.moments.square

import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.ApiHttpException

class FetchMomentsSquareErrorHandler(
    private val viewModel: MomentsSquareViewModel,
) {
    suspend operator fun invoke(e: ApiHttpException) {
        viewModel.keyword = null
        com.hjq.toast.Toaster.show(R.string.toast_network_error)
        viewModel.eventChannel.emit(UiState.Error(ApiError.convert(e.code)))
    }
}
