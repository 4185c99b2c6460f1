/*
 * Stores each collected wallet user info value in WalletUserInfoCache; it publishes no UI state
 * itself.
 */
package com.belvivia.moss.wallet.payout

import app.usercache.WalletUserInfoCache
import com.belvivia.moss.wallet.model.WalletUserInfoData
import kotlinx.coroutines.flow.FlowCollector

object WalletUserInfoCollector: FlowCollector<WalletUserInfoData> {
    override suspend fun emit(value: WalletUserInfoData) {
        WalletUserInfoCache.put(value)
    }
}
