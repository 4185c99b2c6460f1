package com.belvivia.moss.wallet.spi

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.net.http.ApiHttpException
import redpacket.ResultCallback

class DisableDailyLimitErrorHandler(
    private val service: DisableDailyLimitService,
    private val callback: ResultCallback<*>?
) {
    /**
     * The optional callback is notified before the service context, and each gets the error
     * converted from the HTTP code.
     */
    suspend operator fun invoke(error: ApiHttpException) {
        callback?.onError(ApiError.convert(error.code))
        service.ctx.postError(ApiError.convert(error.code))
    }
}
