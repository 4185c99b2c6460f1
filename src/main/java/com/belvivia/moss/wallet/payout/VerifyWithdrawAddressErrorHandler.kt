/*
 * Reports a failed address verification as UiState.Error on verifyAddressState, using
 * ApiError.convert on the HTTP code; unlike the user info handler, it clears no cache.
 */
package com.belvivia.moss.wallet.payout

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.ApiHttpException

class VerifyWithdrawAddressErrorHandler(private val viewModel: PayOutViewModel) : suspend (ApiHttpException) -> Unit {
    override suspend operator fun invoke(error: ApiHttpException) {
        viewModel.verifyAddressState.emit(
            UiState.Error(
                ApiError.convert(error.code)
            )
        )
    }
}
