/*
 * Runs the address verification collection while the activity is at least CREATED, starting it
 * again after each return to that state.
 */
package com.belvivia.moss.wallet.payout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LoadDataLifecycleCoroutine(
    private val activity: PayOutActivity,
) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            WithdrawAddressLoadCoroutine(activity).invoke()
        }
    }
}
