/*
 * Reacts to a failed wallet-data fetch in the same way as FetchWalletErrorHandler, but clears
 * WalletDataCache instead.
 */
package com.belvivia.moss.wallet.red_packet.vm

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import app.usercache.WalletDataCache

internal class FetchWalletRetryErrorHandler(
    private val viewModel: CreateRedPacketVM
) : suspend (ApiHttpException) -> Unit {
    override suspend fun invoke(exception: ApiHttpException) {
        L.e(exception)
        WalletDataCache.clear()
        // Unlike the config handler, this reports on eventChannel, not walletConfigFlow.
        viewModel.eventChannel.emit(UiState.Error(ApiError.convert(exception.code)))
    }
}
