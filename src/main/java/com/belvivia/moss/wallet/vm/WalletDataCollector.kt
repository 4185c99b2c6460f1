/*
 * Collects WalletData for the dashboard: each value is cached first and then sent as Success on
 * eventChannel.
 */
package com.belvivia.moss.wallet.vm

import app.usercache.WalletDataCache
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.WalletData
import kotlinx.coroutines.flow.FlowCollector

class WalletDataCollector(private val viewModel: WalletDashboardVM) : FlowCollector<WalletData> {
    override suspend fun emit(value: WalletData) {
        // Because the value is cached before Success goes out, the cache already holds it when
        // observers react.
        WalletDataCache.put(value)
        viewModel.eventChannel.emit(UiState.Success(value))
    }
}
