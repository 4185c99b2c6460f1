/*
 * Loads one page of wallet transactions and sends the outcome through the view model's state
 * machinery. Each call to fetchTransactions launches a coroutine in viewModelScope, builds
 * WalletTransactionsFlow from its four arguments, and sends ApiHttpException to
 * FetchTransactionsErrorHandler. Each page goes to FetchTransactionsCollector.
 */
package com.belvivia.moss.wallet.transaction.vm

import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import app.wallet.flow.WalletTransactionsFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import com.belvivia.moss.wallet.model.PageData
import com.belvivia.moss.wallet.model.TransactionItemData
import kotlinx.coroutines.launch

class TransactionsVM: StateViewModel<PageData<TransactionItemData>>() {

    /**
     * Each call starts its own coroutine and does not cancel earlier ones, so overlapping calls
     * collect independently.
     */
    fun fetchTransactions(pageNum: Int, searchToken: String, token: String, timeFilter: Long?) {
        // viewModelScope cancels the request when the view model is cleared.
        viewModelScope.launch {
            // The repository flow already runs on Dispatchers.IO
            WalletTransactionsFlow(pageNum, searchToken, token, timeFilter).build().flowOn(Dispatchers.IO).catchErrors {
                // this@TransactionsVM is needed because inside the lambda this refers to the
                // handler's receiver context, not the view model.
                FetchTransactionsErrorHandler(this@TransactionsVM)(it)
            }
                .collect(FetchTransactionsCollector(this@TransactionsVM))
        }
    }
}
