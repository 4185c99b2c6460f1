/*
 * Reacts to a failed wallet-config fetch by logging the exception and clearing WalletConfigCache.
 */
package com.belvivia.moss.wallet.red_packet.vm

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import app.usercache.WalletConfigCache

internal class FetchWalletErrorHandler(
    private val viewModel: CreateRedPacketVM
) : suspend (ApiHttpException) -> Unit {
    override suspend fun invoke(exception: ApiHttpException) {
        L.e(exception)
        WalletConfigCache.clear()
        // The error is reported on walletConfigFlow after the cache is cleared, so observers react
        // once that cache is empty.
        viewModel.walletConfigFlow.emit(UiState.Error(ApiError.convert(exception.code)))
    }
}
