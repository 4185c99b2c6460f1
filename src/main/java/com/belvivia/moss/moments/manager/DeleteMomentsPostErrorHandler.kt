/*
 * Adapts a plain callback into a suspending ApiHttpException handler that passes each exception to
 * onError unchanged.
 */
package com.belvivia.moss.moments.manager

import com.belvivia.moss.sdk.net.http.ApiHttpException

class DeleteMomentsPostErrorHandler(private val onError: (ApiHttpException) -> Unit) : suspend (ApiHttpException) -> Unit {
    override suspend fun invoke(exception: ApiHttpException) {
        onError(exception)
    }
}
