package com.belvivia.moss.moments.manager

import com.belvivia.moss.sdk.net.http.ApiHttpException

/**
 * 全量同步关系 API 的错误处理器。
 *
 * 函数体为空实现（不做任何处理）。
 */
val SyncFullRelationshipErrorHandler: suspend (ApiHttpException) -> Unit = {}
