package com.belvivia.moss.moments.manager

import com.belvivia.moss.base.util.catchApiHttpException as catchApiError
import com.belvivia.moss.sdk.model.req.MomentsRelationReq
import com.belvivia.moss.sdk.model.req.RelationshipMethod
import kotlinx.coroutines.CoroutineScope
import moments.repository.MomentsRepository

/**
 * Runs as a coroutine body; the same lists are passed to the request and to the log handlers, so
 * changes made to them before it runs show up in both.
 */
internal class DeleteRelationshipTask(
    private val userIds: MutableList<String?>,
    private val targetIds: MutableList<String?>,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        // API errors are logged, not propagated, so the launching scope never sees a failure.
        val req = MomentsRelationReq(userIds, targetIds, RelationshipMethod.DELETE.method)
        MomentsRepository.syncMomentsRelation(req)
            .catchApiError(
                DeleteRelationshipErrorHandler(
                    userIds,
                    targetIds
                )
            )
            .collect(DeleteRelationshipCollector(userIds, targetIds))
    }
}
