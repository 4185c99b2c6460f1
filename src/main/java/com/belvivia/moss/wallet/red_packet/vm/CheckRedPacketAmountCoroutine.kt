/*
 * Runs one red packet amount check. It emits Loading on checkResultFlow, then wraps
 * checkRedPacketAmountSafeCall in a flow. ApiHttpException goes to CheckAmountErrorHandler and
 * results go to CheckAmountCollector, so every state reaches the same flow.
 */
package com.belvivia.moss.wallet.red_packet.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.CheckRedPacketAmountReq
import app.wallet.flow.checkRedPacketAmountSafeCall
import com.belvivia.moss.wallet.model.CheckAmountData
import kotlinx.coroutines.flow.flow
import com.belvivia.moss.base.util.catchApiHttpException as withErrorHandler
import kotlinx.coroutines.CoroutineScope

internal class CheckRedPacketAmountCoroutine(
    private val viewModel: CreateRedPacketVM,
    private val request: CheckRedPacketAmountReq
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Loading is emitted before the request starts, so observers see it ahead of any Success
        // or Error.
        viewModel.checkResultFlow.emit(UiState.Loading())
        flow<CheckAmountData> { checkRedPacketAmountSafeCall(request) }
            .withErrorHandler(CheckAmountErrorHandler(viewModel))
            .collect(CheckAmountCollector(viewModel))
    }
}
