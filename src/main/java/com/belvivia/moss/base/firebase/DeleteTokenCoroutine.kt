/*
 * Requests local Firebase token deletion, then runs deleteTokenFlow for the token, logging API
 * errors and each emission.
 */
package com.belvivia.moss.base.firebase

import com.belvivia.moss.base.util.catchApiHttpException as catchApiError
import com.google.firebase.messaging.FirebaseMessaging

internal suspend fun DeleteTokenCoroutine(token: String?) {
    FirebaseMessaging.getInstance()
        .deleteToken()

    // A null token is passed on as an empty string.
    deleteTokenFlow(token?:"")
        .catchApiError(::DeleteTokenErrorLogger)
        .collect(DeleteTokenLogger)
}
