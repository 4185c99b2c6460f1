/*
 * Runs detail collection while the activity is at least CREATED, cancelling it below that state
 * and restarting it on return.
 */
package com.belvivia.moss.wallet.transaction

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun TransactionDetailActivity.collectDetailWhileCreated() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectTransactionDetail()
    }
}
