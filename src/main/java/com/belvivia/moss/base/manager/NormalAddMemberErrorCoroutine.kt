/*
 * Converts an ApiHttpException into a UiError with ApiError.convert and passes the result to
 * errorHandler.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.net.http.ApiHttpException

suspend inline fun normalAddMemberError(exception: ApiHttpException, errorHandler: (UiError) -> Unit) {
    val errB = ApiError.convert(exception)
    errorHandler.invoke(errB)
}
