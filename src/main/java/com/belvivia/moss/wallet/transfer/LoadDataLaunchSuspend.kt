package com.belvivia.moss.wallet.transfer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LoadDataLaunchSuspend(private val activity: TransferActivity) {
    suspend operator fun invoke() {
        // Collection restarts each time the activity reaches STARTED and is cancelled when it
        // drops below that state.
        activity.repeatOnLifecycle(
            Lifecycle.State.STARTED
        ) { FeeCollectSuspend(activity).invoke() }
    }
}
