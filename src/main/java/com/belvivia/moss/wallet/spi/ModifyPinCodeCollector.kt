/*
 * Forwards each SetPinCodeData emitted by a flow to the optional callback first, then to the
 * service's ctx through dispatchResult; a null callback skips only the first step.
 */
package com.belvivia.moss.wallet.spi

import com.belvivia.moss.wallet.model.SetPinCodeData
import kotlinx.coroutines.flow.FlowCollector
import redpacket.ResultCallback

class ModifyPinCodeCollector(
    private val callback: ResultCallback?,
    private val service: ModifyPinCodeService
) : FlowCollector<SetPinCodeData> {
    override suspend fun emit(data: SetPinCodeData) {
        callback?.onSuccess(data)
        service.ctx.dispatchResult(data)
    }
}
