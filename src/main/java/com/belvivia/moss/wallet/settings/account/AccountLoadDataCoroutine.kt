/*
 * Runs collectAccountState while the activity is at least CREATED and cancels it when the
 * lifecycle drops below that state.
 */
package com.belvivia.moss.wallet.settings.account

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun AccountActivity.loadAccountData() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectAccountState()
    }
}
