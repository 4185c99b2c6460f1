/*
 * Logs an ApiHttpException with L.e and is inlined at each call site.
 */
package com.belvivia.moss.base.firebase

import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L

internal suspend inline fun MuteErrorLogger(error: ApiHttpException) {
    L.e(error)
}
