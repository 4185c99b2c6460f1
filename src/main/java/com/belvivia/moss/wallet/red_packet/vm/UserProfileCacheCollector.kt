/*
 * Stateless singleton collector that stores each received wallet user profile in UserProfileCache.
 */
package com.belvivia.moss.wallet.red_packet.vm

import com.belvivia.moss.sdk.cache.UserProfileCache
import com.belvivia.moss.sdk.model.res.WalletUserProfileData
import kotlinx.coroutines.flow.FlowCollector

object UserProfileCacheCollector : FlowCollector<WalletUserProfileData> {
    override suspend fun emit(value: WalletUserProfileData) {
        UserProfileCache.update(value)
    }
}
