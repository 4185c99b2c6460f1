/*
 * Logs an ApiHttpException; DeleteTokenCoroutine passes it as its API error handler.
 */
package com.belvivia.moss.base.firebase

import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L

suspend inline fun DeleteTokenErrorLogger(error: ApiHttpException) {
    L.e(error)
}
