/*
 * Builds a suspend handler that converts an ApiHttpException into a UiError with ApiError.convert
 * and passes it to onError.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.contact.group.GroupManageLambda
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.net.http.ApiHttpException

fun transferGroupOwnerErrorHandler(onError: GroupManageLambda): suspend (ApiHttpException) -> Unit =
    {
        val error: UiError = ApiError.convert(it)
        onError.invoke(error)
    }
