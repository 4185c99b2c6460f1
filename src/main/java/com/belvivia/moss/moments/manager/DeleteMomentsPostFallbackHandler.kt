/*
 * Wraps a non-suspending callback so it can be used as a suspending ApiHttpException handler that
 * forwards every exception.
 */
package com.belvivia.moss.moments.manager

import com.belvivia.moss.sdk.net.http.ApiHttpException

class DeleteMomentsPostFallbackHandler(private val onError: (ApiHttpException) -> Unit) : suspend (ApiHttpException) -> Unit {
    override suspend fun invoke(exception: ApiHttpException) {
        onError(exception)
    }
}
