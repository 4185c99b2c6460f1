/*
 * Converts an API HTTP exception with ApiError.convert and passes the resulting UiError to
 * onError.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.net.http.ApiHttpException

/**
 * crossinline keeps onError from returning non-locally out of the caller.
 */
inline fun upgradeGroupsErrorHandler(
                e: ApiHttpException,
                crossinline onError: (UiError) -> Unit,
            ) {
                onError(ApiError.convert(e))
            }
