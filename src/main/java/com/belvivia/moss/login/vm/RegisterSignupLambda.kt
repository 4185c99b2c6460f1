/*
 * Coroutine body that calls the signup API and wraps the flow with catchApiError, using
 * RegisterErrorLambda as the handler. Each emitted value is collected by RegisterSignupCollector.
 */
package com.belvivia.moss.login.vm

import api.SignupApi
import com.belvivia.moss.base.util.catchApiHttpException as catchApiError
import com.belvivia.moss.sdk.model.req.account.User
import kotlinx.coroutines.CoroutineScope

internal class RegisterSignupLambda(
    private val startTime: Long,
    private val user: User
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        SignupApi.signup()
            .catchApiError(RegisterErrorLambda(startTime, user))
            .collect(RegisterSignupCollector(startTime, user))
    }
}
