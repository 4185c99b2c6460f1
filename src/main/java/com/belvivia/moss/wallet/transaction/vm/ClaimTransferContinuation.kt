/*
 * Claims a private transfer by id and reports the result through vm.cancelInput: first Loading,
 * then ClaimPrivateTransferFlow is collected on Dispatchers.IO. An ApiHttpException goes to
 * ClaimTransferErrorContinuation, and each TransactionOrder goes to ClaimTransferCollector.
 */
package com.belvivia.moss.wallet.transaction.vm

import app.wallet.flow.ClaimPrivateTransferFlow
import com.belvivia.moss.wallet.model.TransactionOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import com.belvivia.moss.sdk.model.UiState

internal class ClaimTransferContinuation(
    private val vm: TransactionDetailViewModel,
    private val transferId: String
) {
    suspend operator fun invoke() {
        vm.cancelInput.emit(UiState.Loading())
        // Re-emitting through collect(this) keeps the claim request on IO, while the handler and
        // collector below stay in the caller's context.
        flow<TransactionOrder> { ClaimPrivateTransferFlow(transferId).collect(this) }.flowOn(Dispatchers.IO)
            .catchErrors(ClaimTransferErrorContinuation(vm))
            .collect(ClaimTransferCollector(vm))
    }
}
