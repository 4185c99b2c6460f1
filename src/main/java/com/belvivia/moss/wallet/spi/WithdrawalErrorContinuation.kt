package com.belvivia.moss.wallet.spi

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.wallet.model.WithdrawalOrder
import redpacket.ResultCallback

private class WithdrawalErrorContinuation(
    private val service: WithdrawalService,
    private val callback: ResultCallback<WithdrawalOrder>?
) {
    /**
     * Forwards the converted error code to the optional callback, then always to the withdrawal
     * service context.
     */
    suspend operator fun invoke(error: ApiHttpException) {
        callback?.onError(ApiError.convert( error.code))
        service.ctx.onError(ApiError.convert( error.code))
    }
}
