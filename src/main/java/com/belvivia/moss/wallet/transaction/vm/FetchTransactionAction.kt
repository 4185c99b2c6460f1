/*
 * Runs a transaction detail request for TransactionDetailViewModel and reports its progress as
 * UiState values on the view model's eventChannel. execute first emits Loading and rejects a
 * missing id with an error state. Otherwise it collects TransactionDetailFlow, turning each result
 * into Success with its transaction and any API failure into Error.
 */
package com.belvivia.moss.wallet.transaction.vm

import com.belvivia.moss.base.util.catchApiHttpException as catchApi
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.wallet.flow.TransactionDetailFlow

class FetchTransactionAction(
    private val viewModel: TransactionDetailViewModel,
    private val transactionId: String?
) {
    suspend fun execute() {
        viewModel.eventChannel.emit(UiState.Loading())
        when {
            // A null or empty id ends here with an error state and makes no request, so observers
            // still move out of the Loading state.
            transactionId.isNullOrEmpty() -> {
                viewModel.eventChannel.emit(UiState.Error(ApiError.NetworkError()))
            }
            else -> {
                viewModel.eventChannel.emit(UiState.Loading())
                TransactionDetailFlow(transactionId).build()
                    .flowOn(Dispatchers.IO)
                    .catchApi { error ->
                        viewModel.eventChannel.emit(UiState.Error(ApiError.convert(error.code)))
                    }
                    .collect { data ->
                        viewModel.eventChannel.emit(UiState.Success(data.transaction))
                    }
            }
        }
    }
}
