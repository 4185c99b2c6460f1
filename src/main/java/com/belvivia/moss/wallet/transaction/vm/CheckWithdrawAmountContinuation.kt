/*
 * Runs the withdraw-amount check for one CheckWithdrawAmountReq and reports the result through
 * vm.detailInput. Loading is emitted first. CheckWithdrawAmountFlow is then collected on
 * Dispatchers.IO, an ApiHttpException goes to CheckWithdrawAmountErrorContinuation, and values go
 * to CheckWithdrawAmountCollector.
 */
package com.belvivia.moss.wallet.transaction.vm

import app.wallet.flow.CheckWithdrawAmountFlow
import com.belvivia.moss.wallet.model.CheckAmountData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.CheckWithdrawAmountReq

internal class CheckWithdrawAmountContinuation(
    private val vm: TransactionDetailViewModel,
    private val req: CheckWithdrawAmountReq
) {
    suspend operator fun invoke() {
        vm.detailInput.emit(UiState.Loading())
        // collect(this) passes every value of CheckWithdrawAmountFlow on to this flow, so several
        // results become several Success states.
        flow<CheckAmountData> { CheckWithdrawAmountFlow(req).collect(this) }.flowOn(Dispatchers.IO)
            .catchErrors(CheckWithdrawAmountErrorContinuation(vm))
            .collect(CheckWithdrawAmountCollector(vm))
    }
}
