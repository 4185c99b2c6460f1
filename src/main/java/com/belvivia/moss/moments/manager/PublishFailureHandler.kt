/*
 * Reacts to a failed moments publish by setting the TaskRepo status of the request's event task to
 * FAILED.
 */
package com.belvivia.moss.moments.manager

import com.belvivia.moss.sdk.model.dto.TaskStatus
import com.belvivia.moss.sdk.model.req.CreateMomentsReq
import com.belvivia.moss.sdk.net.http.ApiHttpException
import app.repo.TaskRepo

class PublishFailureHandler(
    private val request: CreateMomentsReq,
    private val localEventId: String?
) : suspend (ApiHttpException) -> Unit {
    override suspend fun invoke(exception: ApiHttpException) {
        TaskRepo.DEFAULT.updateStatus(request.event.id, TaskStatus.FAILED)
        // When localEventId is present, that task is marked FAILED as well; a null id leaves only
        // the request's task changed.
        if (localEventId != null) {
            TaskRepo.DEFAULT.updateStatus(localEventId, TaskStatus.FAILED)
        }
    }
}
