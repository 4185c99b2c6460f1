/*
 * Runs the symbol info collection while the activity is at least CREATED, restarting it on each
 * re-entry, and suspends until destroyed.
 */
package com.belvivia.moss.wallet.transfer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class CheckAmountLaunchSuspend(private val activity: TransferActivity) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(
            Lifecycle.State.CREATED
        ) {
            CheckAmountCollectSuspend(activity).invoke()
        }
    }
}
