/*
 * Converts an HTTP API failure from fetching unupgraded groups into a UI error and passes it to
 * the callback.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.net.http.ApiHttpException

/**
 * 协程体：获取未升级群组失败
 */
internal class UnUpgradeGroupsErrorSuspend(
    private val apiError: ApiHttpException,
    private val callback: (UiError?) -> Unit,
) {

    fun run() {
        val error = ApiError.convert(apiError)
        callback.invoke(error)
    }
}
