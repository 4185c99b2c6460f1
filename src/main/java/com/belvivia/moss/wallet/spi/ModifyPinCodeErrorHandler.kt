/*
 * Reports a failed request by passing the converted error code to the optional callback first,
 * then to the service's ctx through dispatchError.
 */
package com.belvivia.moss.wallet.spi

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.net.http.ApiHttpException
import redpacket.ResultCallback

class ModifyPinCodeErrorHandler(
    private val service: ModifyPinCodeService,
    private val callback: ResultCallback?
) : suspend (ApiHttpException) -> Unit {
    override suspend fun invoke(error: ApiHttpException) {
        callback?.onError(ApiError.convert(error.code))
        service.ctx.dispatchError(ApiError.convert(error.code))
    }
}
