/*
 * Converts an HTTP failure from a group disband into an ApiError and passes it to onError.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.net.http.ApiHttpException

private fun groupDisbandError(it: ApiHttpException, onError: Function1<UiError, Unit>) {
    val error = ApiError.convert(it)
    onError(error)
}
