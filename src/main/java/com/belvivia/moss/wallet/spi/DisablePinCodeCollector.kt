/*
 * Forwards each DisablePinCodeData emitted by a flow to the optional callback first, then to the
 * service's ctx through dispatchResult; a null callback skips only the first step.
 */
package com.belvivia.moss.wallet.spi

import com.belvivia.moss.wallet.model.DisablePinCodeData
import kotlinx.coroutines.flow.FlowCollector
import redpacket.ResultCallback

class DisablePinCodeCollector(
    private val callback: ResultCallback?,
    private val service: DisablePinCodeService
) : FlowCollector<DisablePinCodeData> {
    override suspend fun emit(data: DisablePinCodeData) {
        callback?.onSuccess(data)
        service.ctx.dispatchResult(data)
    }
}
