/*
 * Stores each received WalletData in WalletDataCache, then emits it as UiState.Success on
 * eventChannel, so the cache is updated before observers react.
 */
package com.belvivia.moss.wallet.red_packet.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.WalletData
import app.usercache.WalletDataCache
import kotlinx.coroutines.flow.FlowCollector

internal class WalletCollector(
    private val viewModel: CreateRedPacketVM
) : FlowCollector<WalletData> {
    override suspend fun emit(value: WalletData) {
        WalletDataCache.put(value)
        viewModel.eventChannel.emit(UiState.Success(value))
    }
}
