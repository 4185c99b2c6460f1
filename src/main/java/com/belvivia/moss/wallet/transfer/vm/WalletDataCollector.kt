/*
 * Caches each received wallet data before announcing it as a success on the event channel, so
 * listeners that react to the event find the cache already filled.
 */
package com.belvivia.moss.wallet.transfer.vm

import app.usercache.WalletDataCache
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.WalletData
import kotlinx.coroutines.flow.FlowCollector

internal class WalletDataCollector(
    private val viewModel: TransferVM,
) : FlowCollector<WalletData> {

    override suspend fun emit(value: WalletData) {
        WalletDataCache.put(value)
        viewModel.eventChannel.emit(UiState.Success(value))
    }

}
