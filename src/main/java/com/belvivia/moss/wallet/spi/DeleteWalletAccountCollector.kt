/*
 * Forwards each value emitted by a flow to the optional callback first, then to the service's ctx
 * through dispatchResult.
 */
package com.belvivia.moss.wallet.spi

import kotlinx.coroutines.flow.FlowCollector
import redpacket.ResultCallback

class DeleteWalletAccountCollector<T : Any>(
    private val callback: ResultCallback?,
    private val service: DeleteWalletAccountService
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        callback?.onSuccess(value)
        service.ctx.dispatchResult(value)
    }
}
