/*
 * Converts an ApiHttpException into a UiError with ApiError.convert and passes it to the error
 * callback given at construction.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.net.http.ApiHttpException

class FetchGenkeyErrorHandler(private val error: (UiError) -> Unit) {
    suspend operator fun invoke(e: ApiHttpException) {
        error(ApiError.convert(e))
    }
}
