/*
 * Writes the given HTTP API failure to the error log and does nothing else.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L

/**
 * 协程体：记录错误
 */
internal class TeamProfileErrorSuspend(
    private val apiError: ApiHttpException,
) {

    fun run() {
        L.e(apiError)
    }
}
