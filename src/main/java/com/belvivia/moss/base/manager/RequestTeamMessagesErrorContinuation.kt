/*
 * Handles a team-message request failure only by logging the exception.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L

object RequestTeamMessagesErrorContinuation {

    suspend fun invoke(e: ApiHttpException) {
        L.e(e)
    }
}
