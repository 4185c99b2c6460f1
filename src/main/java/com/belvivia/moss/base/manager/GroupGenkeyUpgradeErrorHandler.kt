/*
 * Handles an HTTP failure by first logging the exception through L.e, then converting it with
 * ApiError.convert and passing the resulting UiError to onError.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L

class GroupGenkeyUpgradeErrorHandler(
    private val onError: (UiError) -> Unit
) : suspend (ApiHttpException) -> Unit {
    override suspend fun invoke(exception: ApiHttpException) {
        L.e(exception)
        onError.invoke(ApiError.convert(exception))
    }
}
