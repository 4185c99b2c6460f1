/*
 * Turns an ApiHttpException's code into an ApiError and reports it to the optional callback's
 * onError and then to the TransferService ctx's dispatchError.
 */
package com.belvivia.moss.wallet.spi

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.wallet.model.TransactionOrder
import redpacket.ResultCallback

class TransferErrorContinuation(
    private val service: TransferService,
    private val callback: ResultCallback?
) : suspend (ApiHttpException) -> Unit {
    override suspend fun invoke(error: ApiHttpException) {
        // ApiError.convert is called separately for each of the two receivers.
        callback?.onError(ApiError.convert( error.code))
        service.ctx.dispatchError(ApiError.convert( error.code))
    }
}
