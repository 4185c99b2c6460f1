/*
 * A singleton flow collector that stores each emitted WalletConfigData in WalletConfigCache and
 * sends nothing to a view model.
 */
package com.belvivia.moss.wallet.vm

import app.usercache.WalletConfigCache
import com.belvivia.moss.wallet.model.WalletConfigData
import kotlinx.coroutines.flow.FlowCollector

object WalletConfigCollector : FlowCollector<WalletConfigData> {
    override suspend fun emit(value: WalletConfigData) {
        WalletConfigCache.put(value)
    }
}
