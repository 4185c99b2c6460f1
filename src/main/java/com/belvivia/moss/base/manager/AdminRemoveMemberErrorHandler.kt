/*
 * Adapts a suspend handler for ApiHttpException into a UiError callback: invoke converts the
 * exception with ApiError.convert and passes the result to onError.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.net.http.ApiHttpException

internal class AdminRemoveMemberErrorHandler(val onError: (UiError) -> Unit) :
    suspend (ApiHttpException) -> Unit {

    override suspend fun invoke(th: ApiHttpException) {
        onError.invoke(ApiError.convert(th))
    }
}
