/*
 * Passes each CheckAmountData result of the withdraw-amount check to vm.detailInput as a Success
 * state.
 */
package com.belvivia.moss.wallet.transaction.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.CheckAmountData
import kotlinx.coroutines.flow.FlowCollector

internal class CheckWithdrawAmountCollector(
    private val vm: TransactionDetailViewModel
) : FlowCollector<CheckAmountData> {
    override suspend fun emit(value: CheckAmountData) {
        vm.detailInput.emit(UiState.Success(value))
    }

}
