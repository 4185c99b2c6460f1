/*
 * Flow collector for the relationship upsert request: it ignores each emitted value and passes a
 * message with both key lists, rendered by toJson, to L.d.
 */
package com.belvivia.moss.moments.manager

import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import kotlinx.coroutines.flow.FlowCollector

class DiffRelationshipCollector<T>(
    private val userIds: List<String?>,
    private val targetIds: List<String?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        L.d(
            "reportDiffRelationship ${userIds.toJson()}" +
                    " ${targetIds.toJson()}"
        )
    }
}
