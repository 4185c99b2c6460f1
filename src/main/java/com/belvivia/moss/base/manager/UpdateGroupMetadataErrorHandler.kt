/*
 * Converts an HTTP failure with ApiError.convert and passes the resulting UiError to onError;
 * unlike the genkey upgrade handler, it logs nothing.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.net.http.ApiHttpException

class UpdateGroupMetadataErrorHandler(
    private val onError: (UiError) -> Unit
) : suspend (ApiHttpException) -> Unit {

    override suspend fun invoke(exception: ApiHttpException) {
        onError.invoke(ApiError.convert(exception))
    }
}
