/*
 * Restarts collectSecurityTips whenever the activity reaches CREATED and cancels it once the
 * lifecycle falls below that state.
 */
package com.belvivia.moss.wallet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun WalletDashboardActivity.collectSecurityTipsWhileCreated() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectSecurityTips()
    }
}
