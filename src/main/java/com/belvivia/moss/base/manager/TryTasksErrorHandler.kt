/*
 * A suspend error callback whose body is empty, so the error it gets, even null, goes nowhere.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.net.http.ApiHttpException

internal class TryTasksErrorHandler : suspend (ApiHttpException?) -> Unit {
    // Failures are ignored.
    override suspend fun invoke(error: ApiHttpException?) {
    }

}
