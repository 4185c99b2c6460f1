/*
 * Forwards each TransactionOrder produced by the accept-group-transfer request to the view model's
 * rejectInput as a Success state, the last step of that request's pipeline.
 */
package com.belvivia.moss.wallet.transaction.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.TransactionOrder
import kotlinx.coroutines.flow.FlowCollector

internal class AcceptGroupTransferCollector(
    private val vm: TransactionDetailViewModel
) : FlowCollector<TransactionOrder> {
    /**
     * Runs in the collecting coroutine's context, not on IO, because flowOn only moves the
     * upstream work.
     */
    override suspend fun emit(value: TransactionOrder) {
        vm.rejectInput.emit(UiState.Success(value))
    }

}
