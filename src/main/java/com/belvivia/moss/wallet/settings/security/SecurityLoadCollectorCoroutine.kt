/*
 * Suspends while collecting the activity's SecurityVM event channel, passing each profile UI state
 * to a SecurityStateCollector that redraws the screen.
 */
package com.belvivia.moss.wallet.settings.security

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.res.WalletUserProfileData
import com.belvivia.moss.wallet.vm.SecurityVM

internal suspend fun SecurityLoadCollectorCoroutine(activity: SecurityActivity) {
    (activity.getViewModel() as SecurityVM)
        .eventChannel
        .collect(SecurityStateCollector<UiState<WalletUserProfileData>>(activity))
}
