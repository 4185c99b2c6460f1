/*
 * For each wallet config it receives, caches the config, publishes it as Success on walletState,
 * then fetches the current symbol's wallet account and collects it through WalletDataCollector.
 */
package com.belvivia.moss.wallet.transfer.vm

import app.usercache.WalletConfigCache
import app.wallet.flow.WalletRepository
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.WalletConfigData
import kotlinx.coroutines.flow.FlowCollector

class WalletConfigCollector(private val viewModel: TransferVM) : FlowCollector<WalletConfigData> {
    override suspend fun emit(value: WalletConfigData) {
        handleConfig(value)
    }

    private suspend fun handleConfig(data: WalletConfigData) {
        WalletConfigCache.put(data)
        // With no replay or buffer, this emit suspends until every current subscriber takes the
        // value, which delays the account fetch below.
        viewModel.walletState.emit(UiState.Success(data))
        val symbol = WalletConfigCache.currentWalletSymbol()
        val flow = WalletRepository.fetchWalletAccount(symbol)
        FlowUtils.catchErrors(flow) { FetchWalletFallbackErrorHandler(viewModel, it) }
            .collect(WalletDataCollector(viewModel))
    }

}
