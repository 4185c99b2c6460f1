/*
 * Passes each emitted SetPinCodeData to the optional callback's onSuccess, then to the
 * SetPinCodeService ctx's dispatchResult; a null callback skips only the first step.
 */
package com.belvivia.moss.wallet.spi

import com.belvivia.moss.wallet.model.SetPinCodeData
import kotlinx.coroutines.flow.FlowCollector
import redpacket.ResultCallback

class SetPinCodeCollector(
    private val callback: ResultCallback?,
    private val service: SetPinCodeService
) :
    FlowCollector<SetPinCodeData> {
    override suspend fun emit(value: SetPinCodeData) {
        callback?.onSuccess(value)
        service.ctx.dispatchResult(value)
    }
}
