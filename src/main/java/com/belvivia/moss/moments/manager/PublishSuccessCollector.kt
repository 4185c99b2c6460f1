/*
 * Completes a successful publish. It schedules the local task if there is one, then requeues the
 * matching sync statuses as synced, then schedules the request's task with a callback that posts
 * the returned data.
 */
package com.belvivia.moss.moments.manager

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.moments.model.EventSyncStatus
import com.belvivia.moss.moments.model.MomentsPostData
import com.belvivia.moss.sdk.model.req.CreateMomentsReq
import kotlinx.coroutines.flow.FlowCollector
import app.repo.TaskRepo

class PublishSuccessCollector<T>(
    private val localEventId: String?,
    private val request: CreateMomentsReq
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The collected flow must emit MomentsPostData, because any other value fails this cast.
        val data = value as MomentsPostData
        localEventId?.let { TaskRepo.DEFAULT.scheduleTask(it) }
        // Mark the matching statuses as synced and move them to the end of the queue
        val matches = ArrayList<EventSyncStatus>()
        // Mode 1 with a null nextId also clears nextEventId on every match.
        PublishMomentsManager.eventStatuses.removeIf(EventSyncStatusFilter(request.event.id, null, matches, 1))
        // Re-adds the matches in the same relative order they had before removal.
        PublishMomentsManager.eventStatuses.addAll(matches)
        TaskRepo.DEFAULT.scheduleTask(request.event.id) { CoroutineEventBus.post(data) }
    }
}
