/*
 * A singleton collector that puts each emitted WalletUserInfoData into WalletUserInfoCache. No
 * view model receives the value.
 */
package com.belvivia.moss.wallet.vm

import app.usercache.WalletUserInfoCache
import com.belvivia.moss.wallet.model.WalletUserInfoData
import kotlinx.coroutines.flow.FlowCollector

object WalletUserInfoCollector : FlowCollector<WalletUserInfoData> {

    override suspend fun emit(value: WalletUserInfoData) {
        WalletUserInfoCache.put(value)
    }
}
