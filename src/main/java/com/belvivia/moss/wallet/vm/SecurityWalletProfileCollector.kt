/*
 * Stores each profile from SecurityVM's fetch in UserProfileCache, then emits it as
 * UiState.Success on eventChannel; a value that is not WalletUserProfileData fails the cast.
 */
package com.belvivia.moss.wallet.vm

import com.belvivia.moss.sdk.cache.UserProfileCache
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.res.WalletUserProfileData
import kotlinx.coroutines.flow.FlowCollector

class SecurityWalletProfileCollector<T>(
    val vm: SecurityVM
)  : FlowCollector<T>{
    override suspend fun emit(value: T) {
        val data = (value as WalletUserProfileData)
        // Cache the profile before publishing it
        UserProfileCache.put(data)
        vm.eventChannel.emit(UiState.Success(data))
    }
}
