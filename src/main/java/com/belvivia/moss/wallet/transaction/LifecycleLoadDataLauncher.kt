/*
 * Runs the reject-result collection each time the activity reaches CREATED, and cancels it
 * whenever the activity drops below that state.
 */
package com.belvivia.moss.wallet.transaction

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleLoadDataLauncher(private val activity: TransactionDetailActivity) {
    suspend fun run() {
        activity.repeatOnLifecycle(
            Lifecycle.State.CREATED,
            block = { LoadDataCollectorTask(activity).run() })
    }
}
