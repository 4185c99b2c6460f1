/*
 * Handles an HTTP failure of the signup request. It records a failed signup duration event with
 * the user's pubkey and the exception message, then logs the exception.
 */
package com.belvivia.moss.login.vm

import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.EventTracker
import com.belvivia.moss.sdk.util.L

class RegisterErrorLambda(
    private val startTime: Long,
    private val user: User
) : suspend (ApiHttpException) -> Unit {
    override suspend fun invoke(exception: ApiHttpException) {
        EventTracker.trackDurationEvent(
            EventTracker.Event.AppSignup, startTime, false,
            mapOf("pubkey" to user.pubkey), exception.message
        )
        L.e(exception)
    }
}
