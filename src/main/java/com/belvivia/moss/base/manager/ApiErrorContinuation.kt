/*
 * Turns a failed HTTP API call into a UI error by mapping the exception's code through
 * ApiError.convert and passing the result to onError.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.net.http.ApiHttpException

internal class ApiErrorContinuation(
    private val onError: (UiError) -> Unit,
    private val onComplete: GroupUpdateSuccessCallback,
    private val list: List<*>,
) {
    suspend operator fun invoke(exception: ApiHttpException) {
        onError(ApiError.convert(exception.code))
    }
}
