/*
 * Turns a failed red packet status request into a null result for the caller's callback.
 */
package com.belvivia.moss.wallet.spi

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.res.RedPacketStatusData
import com.belvivia.moss.sdk.net.http.ApiHttpException

class CheckRedPacketStatusErrorHandler(
    private val callback: (RedPacketStatusData?) -> Unit
) : suspend (ApiHttpException) -> Unit {
    override suspend fun invoke(error: ApiHttpException) {
        // The toast appears only when the exception's isNotHandle flag is set, and the callback
        // runs either way.
        if (error.isNotHandle) {
            com.hjq.toast.Toaster.show(ApiError.convert(error).message)
        }
        // A failed check is reported as a missing status
        callback.invoke(null)
    }
}
