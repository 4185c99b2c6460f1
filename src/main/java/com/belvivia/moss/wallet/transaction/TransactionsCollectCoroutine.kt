package com.belvivia.moss.wallet.transaction

import com.belvivia.moss.wallet.transaction.vm.TransactionsVM as TransactionViewModel
import app.wallet.ui.TransactionListBinder
import kotlin.jvm.internal.Ref

/**
 * The cast throws if the view model is not a TransactionViewModel.
 */
internal suspend fun TransactionsActivity.collectTransactions(
    binder: TransactionListBinder,
    lastTimestampRef: Ref.ObjectRef<Any?>
) {
    (viewModel as TransactionViewModel)
        .eventChannel
        .collect(TransactionsStateCollector(this, binder, lastTimestampRef))
}
