package com.belvivia.moss.wallet.spi

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.net.http.ApiHttpException
import redpacket.ResultCallback

class DeleteWalletAccountErrorHandler(
    private val service: DeleteWalletAccountService,
    private val callback: ResultCallback<*>?
) {
    /**
     * The optional callback hears about the failure first, and the service context hears about it
     * after; both get an error converted from the same HTTP code.
     */
    suspend operator fun invoke(error: ApiHttpException) {
        callback?.onError(ApiError.convert(error.code))
        service.ctx.postError(ApiError.convert(error.code))
    }
}
