/*
 * Collects the view model's reject-result flow into a UiStateCollector bound to the same activity.
 * It suspends for as long as collection lasts.
 */
package com.belvivia.moss.wallet.transaction

import com.belvivia.moss.wallet.transaction.vm.TransactionDetailViewModel

internal class LoadDataCollectorTask(private val activity: TransactionDetailActivity) {
    suspend fun run() {
        val viewModel: TransactionDetailViewModel = activity.getViewModel()
        viewModel.rejectResult.collect(UiStateCollector(activity))
    }
}
