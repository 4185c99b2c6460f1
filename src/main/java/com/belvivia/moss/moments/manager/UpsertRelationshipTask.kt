/*
 * Suspend task that sends one UPSERT relationship request, built like the delete task but with
 * RelationshipMethod.UPSERT, and passes errors and results to the Diff relationship helpers.
 */
package com.belvivia.moss.moments.manager

import com.belvivia.moss.base.util.catchApiHttpException as catchApiError
import com.belvivia.moss.sdk.model.req.MomentsRelationReq
import com.belvivia.moss.sdk.model.req.MomentsRelationship
import com.belvivia.moss.sdk.model.req.RelationshipMethod
import kotlinx.coroutines.CoroutineScope
import moments.repository.MomentsRepository

class UpsertRelationshipTask(
    private val userIds: List<MomentsRelationship>,
    private val targetIds: List<MomentsRelationship>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        val req = MomentsRelationReq(userIds, targetIds, RelationshipMethod.UPSERT.method)
        // collect suspends until the flow ends, so invoking the task waits for the request; both
        // helpers receive only each entry's pubkey, not its time.
        MomentsRepository.syncMomentsRelation(req)
            .catchApiError(
                DiffRelationshipErrorHandler(
                    userIds.map { it.pubkey },
                    targetIds.map { it.pubkey }
                )
            )
            .collect(DiffRelationshipCollector(userIds.map { it.pubkey }, targetIds.map { it.pubkey }))
    }
}
