/*
 * Converts an HTTP API failure from adding a member into a UI error and passes it to the caller's
 * callback.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.net.http.ApiHttpException

/**
 * 协程体：管理员添加普通成员失败
 */
internal class AdminAddMemberErrorSuspend(
    private val apiError: ApiHttpException,
    private val callback: (UiError) -> Unit,
) {

    fun run() {
        val error = ApiError.convert(apiError)
        callback.invoke(error)
    }
}
