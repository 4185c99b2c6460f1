/*
 * Announces a deleted post by posting a DeleteMomentsPost event for the task on CoroutineEventBus,
 * where subscribers can handle it.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.DeleteMomentsPost
import com.belvivia.moss.sdk.model.schema.Tasks

class DeletePostCoroutine(
    private val tasks: Tasks
) {
    suspend fun invoke() {
        // A task with a null uuid is posted with an empty id.
        CoroutineEventBus.post(
            DeleteMomentsPost(tasks.uuid ?: "")
        )
    }
}
