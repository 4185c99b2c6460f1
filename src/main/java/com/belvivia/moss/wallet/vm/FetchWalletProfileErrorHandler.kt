/*
 * Reports a failed profile fetch as an Error, built from the exception's code, on the dashboard's
 * mutableState. It does not log the error or touch any cache.
 */
package com.belvivia.moss.wallet.vm

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.ApiHttpException

class FetchWalletProfileErrorHandler(private val viewModel: WalletDashboardVM) {
    suspend operator fun invoke(error: ApiHttpException) {
        viewModel.mutableState.emit(UiState.Error(ApiError.convert(error.code)))
    }
}
