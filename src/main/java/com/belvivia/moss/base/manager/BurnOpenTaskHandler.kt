/*
 * Stores a burn-open request as a pending task row when invoked with an ApiHttpException. The
 * request is serialised to JSON as the task's params and stamped with a creation time. The task is
 * then wrapped in a DbWriteTask and handed to DatabaseExecutor's executor, so the row is written
 * by that executor and not by invoke itself.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.dto.TaskStatus
import com.belvivia.moss.sdk.model.dto.TaskType
import com.belvivia.moss.sdk.model.req.BurnOpenReq
import com.belvivia.moss.sdk.model.schema.Tasks
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.toJson
import app.repo.DatabaseExecutor
import app.repo.DbWriteTask
import app.repo.TaskRepo

internal class BurnOpenTaskHandler(
    private val req: BurnOpenReq
) {

    operator fun invoke(exception: ApiHttpException) {
        val task = Tasks().apply {
            type = TaskType.BURN_OPEN.type
            status = TaskStatus.PENDING.status
            params = req.toJson()
            // createdAt comes from the device clock through System.currentTimeMillis, not from
            // MossSdk server time.
            createdAt = System.currentTimeMillis()
        }
        DatabaseExecutor.executor.execute(
            DbWriteTask(
                9,
                task,
                TaskRepo.DEFAULT
            )
        )
    }
}
