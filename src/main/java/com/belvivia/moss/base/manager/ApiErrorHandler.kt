package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.net.http.ApiHttpException

/** Hands a failed group request to [onError] as the error the UI shows. */
class ApiErrorHandler(private val onError: (UiError) -> Unit) : suspend (ApiHttpException) -> Unit {
    override suspend fun invoke(e: ApiHttpException) {
        onError(ApiError.convert(e))
    }
}
