/*
 * Logs the API error it receives, which may be null, and does nothing else.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L

internal class SyncGroupDataErrorHandler : suspend (ApiHttpException?) -> Unit {

    override suspend fun invoke(error: ApiHttpException?) {
        L.e(error)
    }
}
