/*
 * Acts as a flow collector that stores each received WalletUserProfileData in UserProfileCache, so
 * collecting a profile flow into it fills the cache.
 */
package com.belvivia.moss.wallet.settings.account.vm

import com.belvivia.moss.sdk.cache.UserProfileCache
import com.belvivia.moss.sdk.model.res.WalletUserProfileData
import kotlinx.coroutines.flow.FlowCollector

object WalletUserProfileCollector : FlowCollector<WalletUserProfileData> {
    override suspend fun emit(value: WalletUserProfileData) {
        UserProfileCache.put(value)
    }
}
