package com.belvivia.moss.wallet.transaction

import com.belvivia.moss.wallet.transaction.vm.TransactionsVM
import app.wallet.ui.TransactionListBinder
import kotlin.jvm.internal.Ref

/**
 * The cast throws if the view model is not a TransactionsVM.
 */
internal suspend fun TransactionsActivity.collectTransactions(
    binder: TransactionListBinder,
    lastTimestampRef: Ref.ObjectRef<Any?>
) {
    (viewModel as TransactionsVM)
        .eventChannel
        .collect(TransactionsStateCollector(this, binder, lastTimestampRef))
}
