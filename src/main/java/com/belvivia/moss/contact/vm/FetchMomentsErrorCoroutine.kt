package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.net.http.ApiHttpException

/**
 * Moments fetch failures are swallowed, so the UI keeps its last state.
 */
internal class FetchMomentsErrorCoroutine () {

    // 获取动态失败时忽略错误
    suspend operator fun invoke(e: ApiHttpException) {
    }
}
