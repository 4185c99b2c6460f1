/*
 * Handles an ApiHttpException from moment loading by doing nothing, so no error state is emitted.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.net.http.ApiHttpException

class FetchMomentsErrorCoroutine : suspend (ApiHttpException) -> Unit {

    // 获取动态失败时忽略错误
    override suspend fun invoke(e: ApiHttpException) {
    }
}
