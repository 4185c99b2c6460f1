/*
 * Handles one failed media upload by logging it and marking the post's task failed.
 */
package com.belvivia.moss.moments.manager

import com.belvivia.moss.media_preview.uploader.UploadResult
import com.belvivia.moss.sdk.model.dto.TaskStatus
import com.belvivia.moss.sdk.model.req.CreateMomentsReq
import com.belvivia.moss.sdk.util.L
import app.repo.TaskRepo

suspend inline fun publishMomentsFailure(
    receiver: UploadResult.Failed,
    request: CreateMomentsReq,
) {
    L.d(receiver.toString())
    // The task is found by the original event id. The status entry in eventStatuses is left
    // unchanged.
    TaskRepo.DEFAULT.updateStatus(request.event.id, TaskStatus.FAILED)
}
