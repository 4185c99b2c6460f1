/*
 * Suspend task that sends one DELETE relationship request: it wraps both lists in a
 * MomentsRelationReq, takes the flow from MomentsRepository.syncMomentsRelation, and hands API
 * errors to DeleteRelationshipErrorHandler and results to DeleteRelationshipCollector.
 */
package com.belvivia.moss.moments.manager

import com.belvivia.moss.base.util.catchApiHttpException as catchApiError
import com.belvivia.moss.sdk.model.req.MomentsRelationReq
import com.belvivia.moss.sdk.model.req.MomentsRelationship
import com.belvivia.moss.sdk.model.req.RelationshipMethod
import kotlinx.coroutines.CoroutineScope
import moments.repository.MomentsRepository

class DeleteRelationshipTask(
    private val userIds: List<MomentsRelationship>,
    private val targetIds: List<MomentsRelationship>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        val req = MomentsRelationReq(userIds, targetIds, RelationshipMethod.DELETE.method)
        // collect suspends until the flow ends, so invoking the task waits for the request; both
        // helpers receive only each entry's pubkey, not its time.
        MomentsRepository.syncMomentsRelation(req)
            .catchApiError(
                DeleteRelationshipErrorHandler(
                    userIds.map { it.pubkey },
                    targetIds.map { it.pubkey }
                )
            )
            .collect(DeleteRelationshipCollector(userIds.map { it.pubkey }, targetIds.map { it.pubkey }))
    }
}
