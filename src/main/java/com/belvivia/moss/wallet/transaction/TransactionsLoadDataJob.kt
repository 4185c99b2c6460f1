/*
 * Runs collectTransactions with the given binder and reference each time the activity reaches
 * CREATED. The lifecycle cancels it when the activity drops below that state, and the call
 * suspends until the activity is destroyed.
 */
package com.belvivia.moss.wallet.transaction

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.wallet.ui.TransactionListBinder
import kotlin.jvm.internal.Ref

/**
 * TransactionsActivity的loadTransactionsData扩展函数
 * 从TransactionsActivity.kt中剥离的收集逻辑
 */
internal suspend fun TransactionsActivity.loadTransactionsData(
    username: TransactionListBinder,
    address: Ref.ObjectRef<Any?>
) {
    repeatOnLifecycle(Lifecycle.State.CREATED) { collectTransactions(username, address) }
}
