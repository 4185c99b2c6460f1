/*
 * Converts an ApiHttpException via ApiError.convert and passes the resulting ApiError to the
 * caller's GroupInfoClickHandler.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.contact.group.GroupInfoClickHandler
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.net.http.ApiHttpException

internal fun memberChangeAliasErrorHandler(
    exception: ApiHttpException,
    onError: GroupInfoClickHandler,
) {
    onError.invoke(ApiError.convert(exception))
}
