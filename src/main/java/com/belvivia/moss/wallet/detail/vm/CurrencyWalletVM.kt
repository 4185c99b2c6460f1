/*
 * Loads one page of wallet transactions for a symbol, running the flow on the IO dispatcher, and
 * pushes each result to the view model's event channel as a UI state. Both success and failure go
 * through that channel.
 */
package com.belvivia.moss.wallet.detail.vm

import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import app.wallet.flow.WalletTransactionsFlow
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.PageData
import com.belvivia.moss.wallet.model.TransactionItemData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class CurrencyWalletVM: StateViewModel<PageData<TransactionItemData>>() {


    fun fetchTransactions(page: Int, symbol: String) {
        viewModelScope.launch {
            val flow = WalletTransactionsFlow(page, symbol, null, null).build().flowOn(Dispatchers.IO)
            // An API error's code is converted to an ApiError and emitted as UiState.Error.
            FlowUtils.catchApiError(flow) {
                eventChannel.emit(
                    UiState.Error(ApiError.convert(it.code))
                )
            }.collect {
                eventChannel.emit(UiState.Success(it))
            }
        }
    }
}
