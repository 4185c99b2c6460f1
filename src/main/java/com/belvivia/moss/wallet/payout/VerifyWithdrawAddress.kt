/*
 * Verifies a withdraw address by running the verifyWithdrawAddress request inside a flow, then
 * sending API errors to VerifyWithdrawAddressErrorHandler and values to
 * VerifyWithdrawAddressCollector, which both publish to verifyAddressState.
 */
package com.belvivia.moss.wallet.payout

import app.wallet.flow.verifyWithdrawAddress
import com.belvivia.moss.wallet.model.VerifyAddressData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.wallet.model.VerifyWithdrawAddressReq
import kotlinx.coroutines.CoroutineScope

class VerifyWithdrawAddress constructor(
    private val request: VerifyWithdrawAddressReq,
    private val viewModel: PayOutViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Inline repository call: builds the request flow and moves it to Dispatchers.IO
        val flow = flow<VerifyAddressData> { verifyWithdrawAddress(request) }.flowOn(Dispatchers.IO)
        // Only the request block runs on IO; collection stays in the launching coroutine, so
        // states reach verifyAddressState from viewModelScope.
        FlowUtils.catchErrors(flow, VerifyWithdrawAddressErrorHandler(viewModel))
            .collect(VerifyWithdrawAddressCollector(viewModel))
    }
}
