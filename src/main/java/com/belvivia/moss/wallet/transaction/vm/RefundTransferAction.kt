/*
 * Requests a refund of a private transfer by transaction id and reports the outcome on the view
 * model's approvalInput: Loading first, then Success with the returned order, or Error on an API
 * failure.
 */
package com.belvivia.moss.wallet.transaction.vm

import com.belvivia.moss.base.util.catchApiHttpException as catchApi
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.wallet.flow.RefundPrivateTransferFlow

class RefundTransferAction(
    private val viewModel: TransactionDetailViewModel,
    private val transactionId: String
) {
    suspend fun execute() {
        viewModel.approvalInput.emit(UiState.Loading())
        RefundPrivateTransferFlow(transactionId)()
            .flowOn(Dispatchers.IO)
            .catchApi { error ->
                viewModel.approvalInput.emit(UiState.Error(ApiError.convert(error.code)))
            }
            .collect { order ->
                viewModel.approvalInput.emit(UiState.Success(order))
            }
    }
}
