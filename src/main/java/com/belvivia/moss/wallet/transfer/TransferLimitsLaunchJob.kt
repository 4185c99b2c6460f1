/*
 * Collects the view model's wallet config state into the limits collector while the activity is at
 * least CREATED; the call suspends until the activity is destroyed.
 */
package com.belvivia.moss.wallet.transfer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.belvivia.moss.wallet.transfer.vm.TransferVM

internal suspend fun launchTransferLimitsJob(activity: TransferActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        (activity.viewModel as TransferVM).walletStateFlow.collect(TransferLimitsCollector(activity))
    }
}
