/*
 * Forwards every checked amount to the view model's symbol info state as a success, the final step
 * of the amount check.
 */
package com.belvivia.moss.wallet.transfer.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.CheckAmountData
import kotlinx.coroutines.flow.FlowCollector

internal class CheckAmountCollector(
    private val viewModel: TransferVM,
) : FlowCollector<CheckAmountData> {

    override suspend fun emit(value: CheckAmountData) {
        viewModel.symbolInfoState.emit(UiState.Success(value))
    }

}
