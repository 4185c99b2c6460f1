/*
 * Runs collectSelectAccountState while the activity is at least CREATED and cancels it when the
 * lifecycle drops below that state.
 */
package com.belvivia.moss.wallet.settings.account

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun SelectAccountActivity.loadSelectAccountData() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectSelectAccountState()
    }
}
