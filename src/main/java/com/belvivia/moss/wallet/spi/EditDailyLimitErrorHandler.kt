package com.belvivia.moss.wallet.spi

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.net.http.ApiHttpException
import redpacket.ResultCallback

class EditDailyLimitErrorHandler(
    private val service: EditDailyLimitService,
    private val callback: ResultCallback<*>?
) {
    /**
     * A missing callback is skipped, but the service context always receives the error converted
     * from the HTTP code.
     */
    suspend operator fun invoke(error: ApiHttpException) {
        callback?.onError(ApiError.convert(error.code))
        service.ctx.postError(ApiError.convert(error.code))
    }
}
