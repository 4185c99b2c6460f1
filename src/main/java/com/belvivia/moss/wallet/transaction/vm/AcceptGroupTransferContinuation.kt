/*
 * Starts the accept-group-transfer request for one group, sender and transfer id, reporting
 * progress through vm.rejectInput. It emits Loading first, then builds a flow whose work runs on
 * Dispatchers.IO. An ApiHttpException is sent to AcceptGroupTransferErrorContinuation, and emitted
 * values go to AcceptGroupTransferCollector. All three states go to the same rejectInput, so
 * observers see Loading followed by either Success or Error.
 */
package com.belvivia.moss.wallet.transaction.vm

import com.belvivia.moss.sdk.model.UiState
import app.wallet.flow.acceptGroupTransferFlow
import com.belvivia.moss.wallet.model.TransactionOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.belvivia.moss.base.util.catchApiHttpException as catchErrors

internal class AcceptGroupTransferContinuation(
    private val vm: TransactionDetailViewModel,
    private val groupId: String,
    private val senderId: String,
    private val transferId: String
) {
    suspend operator fun invoke() {
        // Emitted before the flow is built, so observers get Loading even if the request fails at
        // once.
        vm.rejectInput.emit(UiState.Loading())
        // flowOn moves only this builder block to IO, while the error handler and collector run in
        // the caller's coroutine.
        flow<TransactionOrder> { acceptGroupTransferFlow(groupId, senderId, transferId) }.flowOn(Dispatchers.IO)
            .catchErrors(AcceptGroupTransferErrorContinuation(vm))
            .collect(AcceptGroupTransferCollector(vm))
    }
}
