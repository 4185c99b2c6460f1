/*
 * Converts an ApiHttpException into a UiError through ApiError.convert and passes it to the given
 * callback.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.net.http.ApiHttpException

object ModifyGroupAdminsErrorContinuation {

    suspend fun invoke(exception: ApiHttpException, invoke: (UiError) -> Unit) {
        invoke(ApiError.convert(exception))
    }
}
