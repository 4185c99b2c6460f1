/*
 * PublishTtlJob passes this to catchApiHttpException, so a failed TTL request triggers no
 * follow-up action.
 */
package com.belvivia.moss.home.util

import com.belvivia.moss.sdk.net.http.ApiHttpException

/**
 * 发布TTL配置出错时不做处理
 */
class PublishTtlErrorHandler : suspend (ApiHttpException) -> Unit {

    override suspend operator fun invoke(e: ApiHttpException) {
    }
}
