/*
 * Turns each verified address result into UiState.Success on verifyAddressState; the emit suspends
 * until current subscribers take it.
 */
package com.belvivia.moss.wallet.payout

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.VerifyAddressData
import kotlinx.coroutines.flow.FlowCollector

class VerifyWithdrawAddressCollector(private val viewModel: PayOutViewModel) :
    FlowCollector<VerifyAddressData> {
    override suspend fun emit(value: VerifyAddressData) {
        viewModel.verifyAddressState.emit(UiState.Success(value))
    }
}
