/*
 * Hands each event from the detail view model's channel to a state collector bound to this
 * activity.
 */
package com.belvivia.moss.wallet.transaction

import com.belvivia.moss.wallet.transaction.vm.TransactionDetailViewModel

internal suspend fun TransactionDetailActivity.collectTransactionDetail() {
    (viewModel as TransactionDetailViewModel)
        .eventChannel
        .collect(TransactionDetailStateCollector(this))
}
