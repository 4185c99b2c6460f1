/*
 * Turns an ApiHttpException from the red packet creation flow into an ApiError with
 * ApiError.convert, then reports it first to the optional listener and then to the service's
 * shared ctx.
 */
package com.belvivia.moss.wallet.spi

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.wallet.model.TransactionOrder
import redpacket.ResultCallback

internal class CreateRedPacketErrorHandler(
    private val service: CreateRedPacketService,
    private val listener: ResultCallback?
) : suspend (ApiHttpException) -> Unit {
    override suspend fun invoke(e: ApiHttpException) {
        listener?.onError(ApiError.convert(e.code))
        service.ctx.dispatchError(ApiError.convert(e.code))
    }
}
