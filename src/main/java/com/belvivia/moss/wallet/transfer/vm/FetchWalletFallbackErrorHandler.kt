/*
 * Logs a failed fallback wallet fetch, clears the cached wallet data and sends the mapped API
 * error through the view model's event channel.
 */
package com.belvivia.moss.wallet.transfer.vm

import app.usercache.WalletDataCache
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L

internal suspend fun FetchWalletFallbackErrorHandler(viewModel: TransferVM, error: ApiHttpException) {
    L.e(error)
    WalletDataCache.clear()
    viewModel.eventChannel.emit(UiState.Error(ApiError.convert(error.code)))
}
