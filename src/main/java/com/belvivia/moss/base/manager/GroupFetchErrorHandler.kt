/*
 * Turns an ApiHttpException into a UiError through ApiError.convert and passes it to the onError
 * callback given at construction.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.net.http.ApiHttpException

internal class GroupFetchErrorHandler(
    private val onError: (UiError) -> Unit
) {
    operator fun invoke(e: ApiHttpException) {
        onError(ApiError.convert(e))
    }
}
