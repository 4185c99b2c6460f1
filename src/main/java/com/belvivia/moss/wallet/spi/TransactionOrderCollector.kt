/*
 * Forwards each TransactionOrder emitted by the red packet creation flow to the optional listener,
 * then dispatches the same order through CreateRedPacketService's ctx.
 */
package com.belvivia.moss.wallet.spi

import com.belvivia.moss.wallet.model.TransactionOrder
import kotlinx.coroutines.flow.FlowCollector
import redpacket.ResultCallback

internal class TransactionOrderCollector(
    private val listener: ResultCallback?,
    private val service: CreateRedPacketService
) : FlowCollector<TransactionOrder> {
    override suspend fun emit(value: TransactionOrder) {
        listener?.onSuccess(value)
        service.ctx.dispatchResult(value)
    }
}
