/*
 * Shows the unclear status dialog for the given transfer information each time the activity enters
 * RESUMED, suspending until the lifecycle is destroyed.
 */
package com.belvivia.moss.wallet.transfer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.belvivia.moss.wallet.model.TransferSuccessInformation

internal class VerifySuccessSuspend(private val activity: TransferActivity,
                                    private val information: TransferSuccessInformation
) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(
            Lifecycle.State.RESUMED
        ) {
            UnclearStatusSuspend(activity, information).invoke()
        }
    }
}
