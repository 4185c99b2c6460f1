/*
 * Handles a failed wallet data fetch by logging it and emptying WalletDataCache. It then sends an
 * Error built from the exception's code on the dashboard's eventChannel.
 */
package com.belvivia.moss.wallet.vm

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import app.usercache.WalletDataCache

class FetchWalletErrorHandler(private val viewModel: WalletDashboardVM) {
    suspend operator fun invoke(error: ApiHttpException){
        L.e(error)
        WalletDataCache.clear()
        viewModel.eventChannel.emit(UiState.Error(ApiError.convert(error.code)))
    }
}
