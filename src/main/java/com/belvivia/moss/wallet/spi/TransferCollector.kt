/*
 * Passes each emitted TransactionOrder to the optional callback's onSuccess, then to the
 * TransferService ctx's dispatchResult; a null callback skips only the first step.
 */
package com.belvivia.moss.wallet.spi

import com.belvivia.moss.wallet.model.TransactionOrder
import kotlinx.coroutines.flow.FlowCollector
import redpacket.ResultCallback

class TransferCollector(
    private val callback: ResultCallback?,
    private val chainService: TransferService
) :
    FlowCollector<TransactionOrder> {
    override suspend fun emit(value: TransactionOrder) {
        callback?.onSuccess(value)
        chainService.ctx.dispatchResult(value)
    }
}
