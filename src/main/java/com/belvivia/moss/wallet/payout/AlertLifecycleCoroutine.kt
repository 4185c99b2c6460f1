/*
 * Restarts the alert error collection each time the activity reaches CREATED and cancels it when
 * the lifecycle falls below that state.
 */
package com.belvivia.moss.wallet.payout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class AlertLifecycleCoroutine(private val activity: PayOutActivity) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            AlertErrorLoadCoroutine(activity).invoke()
        }
    }
}
