/*
 * Error callback for the relationship upsert request: on an ApiHttpException it passes a message
 * with both key lists, rendered by toJson, to L.e.
 */
package com.belvivia.moss.moments.manager

import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson

class DiffRelationshipErrorHandler(
    private val userIds: List<String?>,
    private val targetIds: List<String?>
) : suspend (ApiHttpException) -> Unit {
    override suspend operator fun invoke(it: ApiHttpException) {
        L.e("reportDiffRelationship error ${userIds.toJson()} ${targetIds.toJson()}")
    }
}
