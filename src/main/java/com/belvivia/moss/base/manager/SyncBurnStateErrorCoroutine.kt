/*
 * Accepts an ApiHttpException and returns without acting on it.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.net.http.ApiHttpException

suspend inline fun syncBurnStateError(e: ApiHttpException) {
    // ignore
}
