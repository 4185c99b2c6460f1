/*
 * Singleton collector that writes each WalletUserProfileData it receives into UserProfileCache and
 * emits nothing to any UI flow.
 */
package com.belvivia.moss.wallet.transfer.vm

import com.belvivia.moss.sdk.cache.UserProfileCache
import com.belvivia.moss.sdk.model.res.WalletUserProfileData
import kotlinx.coroutines.flow.FlowCollector

object UserProfileCacheCollector : FlowCollector<WalletUserProfileData> {
    override suspend fun emit(value: WalletUserProfileData) {
        UserProfileCache.update(value)
    }
}
