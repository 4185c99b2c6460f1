/*
 * Converts an ApiHttpException with ApiError.convert and passes the result to the
 * ConversationProfileResultHandler given at construction, from a suspend call.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.home.conversation.profile.ConversationProfileResultHandler
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.net.http.ApiHttpException

class LeaveGroupErrorHandler(private val error: ConversationProfileResultHandler) {
    suspend operator fun invoke(e: ApiHttpException) {
        error.invoke(ApiError.convert(e))
    }
}
