/*
 * Converts an API HTTP exception into a UiError with ApiError.convert and hands it to onError.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.net.http.ApiHttpException

fun metadataErrorCoroutine(
    e: ApiHttpException,
    onError: (UiError) -> Unit
) = onError(ApiError.convert(e))
