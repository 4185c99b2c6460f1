/*
 * Suspending error handler that only logs the ApiHttpException, without rethrowing or reporting
 * it.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L

internal class TeamMessagesErrorHandler : suspend (ApiHttpException) -> Unit {

    override suspend fun invoke(e: ApiHttpException) {
        L.e(e)
    }
}
