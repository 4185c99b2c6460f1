/*
 * Collects pubkey state while the activity is at least CREATED, and suspends until it is
 * destroyed.
 */
package com.belvivia.moss.wallet.settings.account

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun AccountActivity.loadPubkeyData() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectPubkeyState()
    }
}
