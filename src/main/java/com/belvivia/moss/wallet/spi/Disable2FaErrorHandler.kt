package com.belvivia.moss.wallet.spi

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.net.http.ApiHttpException
import redpacket.ResultCallback

class Disable2FaErrorHandler(
    private val service: Disable2FaService,
    private val callback: ResultCallback<*>?
) {
    /**
     * The callback is told first, then the service context; both get the error converted from the
     * HTTP code.
     */
    suspend operator fun invoke(error: ApiHttpException) {
        callback?.onError(ApiError.convert(error.code))
        service.ctx.postError(ApiError.convert(error.code))
    }
}
