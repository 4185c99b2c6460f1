/*
 * Handles each loaded wallet config: caches it, publishes it as Success on walletConfigFlow, then
 * fetches the wallet account and passes results to WalletCollector.
 */
package com.belvivia.moss.wallet.red_packet.vm

import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.WalletConfigData
import kotlinx.coroutines.flow.FlowCollector
import app.wallet.flow.WalletRepository
import app.usercache.WalletConfigCache

internal class WalletConfigCollector(
    private val viewModel: CreateRedPacketVM
) : FlowCollector<WalletConfigData> {
    override suspend fun emit(value: WalletConfigData) = emitWalletConfig(value)

    private suspend fun emitWalletConfig(data: WalletConfigData) {
        WalletConfigCache.put(data)
        viewModel.walletConfigFlow.emit(UiState.Success(data))
        // Runs after the put above, since the account request reads its symbol back from
        // WalletConfigCache; errors go to FetchWalletRetryErrorHandler.
        FlowUtils.catchApiError(
            WalletRepository.fetchWalletAccount(WalletConfigCache.currentWalletSymbol()),
            FetchWalletRetryErrorHandler(viewModel)
        ).collect(WalletCollector(viewModel))
    }
}
