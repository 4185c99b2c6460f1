/*
 * Handles a failed wallet user info load by emitting UiState.Error with the converted HTTP code to
 * walletUserInfoState, then clearing WalletUserInfoCache once that emit returns.
 */
package com.belvivia.moss.wallet.payout

import app.usercache.WalletUserInfoCache
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.ApiHttpException

class FetchWalletUserInfoErrorHandler(private val viewModel: PayOutViewModel) : suspend (ApiHttpException) -> Unit {
    override suspend operator fun invoke(error: ApiHttpException) {
        viewModel.walletUserInfoState.emit(
            UiState.Error(ApiError.convert(error.code))
        )
        WalletUserInfoCache.clear()
    }
}
