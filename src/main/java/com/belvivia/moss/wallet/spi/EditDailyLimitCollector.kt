/*
 * Forwards each VerifyPassAmountData emitted by a flow to the optional callback first, then to the
 * service's ctx through dispatchResult; a null callback skips only the first step.
 */
package com.belvivia.moss.wallet.spi

import com.belvivia.moss.wallet.model.VerifyPassAmountData
import kotlinx.coroutines.flow.FlowCollector
import redpacket.ResultCallback

class EditDailyLimitCollector(
    private val callback: ResultCallback?,
    private val service: EditDailyLimitService
) : FlowCollector<VerifyPassAmountData> {
    override suspend fun emit(data: VerifyPassAmountData) {
        callback?.onSuccess(data)
        service.ctx.dispatchResult(data)
    }
}
