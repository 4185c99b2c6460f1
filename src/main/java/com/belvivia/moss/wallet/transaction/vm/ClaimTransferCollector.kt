/*
 * Sends each TransactionOrder from the private transfer claim to vm.cancelInput wrapped in
 * UiState.Success.
 */
package com.belvivia.moss.wallet.transaction.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.TransactionOrder
import kotlinx.coroutines.flow.FlowCollector

internal class ClaimTransferCollector(
    private val vm: TransactionDetailViewModel
) : FlowCollector<TransactionOrder> {
    override suspend fun emit(value: TransactionOrder) {
        vm.cancelInput.emit(UiState.Success(value))
    }

}
