/*
 * invoke does nothing with the ApiHttpException it receives, so reply errors produce no visible
 * feedback.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.sdk.net.http.ApiHttpException

// 回复请求异常拦截函数
class RepliesErrorHandler {
    suspend operator fun invoke(it: ApiHttpException) {
    }
}
