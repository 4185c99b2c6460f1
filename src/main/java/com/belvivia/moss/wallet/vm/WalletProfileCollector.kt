/*
 * Collects WalletUserProfileData for the dashboard. Each value is stored in UserProfileCache
 * before it is emitted as Success on mutableState, not on eventChannel.
 */
package com.belvivia.moss.wallet.vm

import com.belvivia.moss.sdk.cache.UserProfileCache
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.res.WalletUserProfileData
import kotlinx.coroutines.flow.FlowCollector

class WalletProfileCollector(private val viewModel: WalletDashboardVM) :
    FlowCollector<WalletUserProfileData> {
    override suspend fun emit(value: WalletUserProfileData) {
        UserProfileCache.put(value)
        viewModel.mutableState.emit(UiState.Success(value))
    }
}
