/*
 * Hands each page of TransactionItemData from the transaction-list request to the TransactionsVM's
 * eventChannel as a Success state, the last step of fetchTransactions.
 */
package com.belvivia.moss.wallet.transaction.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.PageData
import com.belvivia.moss.wallet.model.TransactionItemData
import kotlinx.coroutines.flow.FlowCollector

internal class FetchTransactionsCollector(
    private val vm: TransactionsVM
) : FlowCollector<PageData<TransactionItemData>> {
    override suspend fun emit(value: PageData<TransactionItemData>) {
        vm.eventChannel.emit(UiState.Success(value))
    }

}
