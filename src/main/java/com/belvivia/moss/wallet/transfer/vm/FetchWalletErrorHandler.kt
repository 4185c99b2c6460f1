/*
 * On a wallet fetch failure, logs the exception, clears the cached wallet config and publishes the
 * mapped API error on the wallet state.
 */
package com.belvivia.moss.wallet.transfer.vm

import app.usercache.WalletConfigCache
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L

internal suspend fun FetchWalletErrorHandler(viewModel: TransferVM, error: ApiHttpException) {
    L.e(error)
    WalletConfigCache.clear()
    viewModel.walletState.emit(UiState.Error(ApiError.convert(error.code)))
}
