/*
 * Wraps each amount-check result in UiState.Success and emits it on the view model's
 * checkResultFlow for observers of the check state.
 */
package com.belvivia.moss.wallet.red_packet.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.CheckAmountData
import kotlinx.coroutines.flow.FlowCollector

internal class CheckAmountCollector(
    private val viewModel: CreateRedPacketVM
) : FlowCollector<CheckAmountData> {
    override suspend fun emit(value: CheckAmountData) {
        viewModel.checkResultFlow.emit(UiState.Success(value))
    }
}
