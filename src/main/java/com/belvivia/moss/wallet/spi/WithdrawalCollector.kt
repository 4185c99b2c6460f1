/*
 * Passes each emitted WithdrawalOrder to the optional callback's onSuccess, then to the
 * WithdrawalService ctx's dispatchResult; a null callback skips only the first step.
 */
package com.belvivia.moss.wallet.spi

import com.belvivia.moss.wallet.model.WithdrawalOrder
import kotlinx.coroutines.flow.FlowCollector
import redpacket.ResultCallback

class WithdrawalCollector(
    private val callback: ResultCallback?,
    private val chainService: WithdrawalService
) : FlowCollector<WithdrawalOrder> {
    override suspend fun emit(value: WithdrawalOrder) {
        callback?.onSuccess(value)
        chainService.ctx.dispatchResult(value)
    }
}
