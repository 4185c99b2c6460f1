/*
 * Handles one page of fetched events for a sync task. Each event goes to the handler, and then
 * either an older page is requested when this page is full, or the sync time is saved and success
 * is reported.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Filter

import java.util.Collections

class EventFetchCallback(
    val filters: List<Filter>,
    val handler: HistorySyncManager.SyncTask,
    val since: Long,
    val onComplete: RetryCallback
) : (List<Event>) -> Unit {
    override fun invoke(events: List<Event>) {
        // Reverses the caller's list in place.
        Collections.reverse(events)

        val batchSize = events.size
        val limit = 1000 * filters.size
        // A page is full at 1000 events per filter; for example, 2 filters and 2000 events trigger
        // another fetch.
        val hasMore = batchSize >= limit

        for (event in events) {
            handler.onEvent(event)
        }
        // A since of -1 marks the first page: the time comes from the last event after reversal,
        // or from the handler's stored time when the page is empty. Later pages carry this value
        // forward.
        val nextSince = if (since == -1L) {
            events.lastOrNull()?.createdAt ?: handler.getSyncTime()
        } else {
            since
        }
        if (hasMore) {
            // Page further back, before the oldest event of this batch
            val oldUntil = events.firstOrNull()?.createdAt
            val newFilters = filters.map { filter ->
                filter.copy(until = oldUntil)
            }
            EventFetcher.fetchEvents(
                newFilters,
                GroupUpdateSuccessCallback(2, handler, onComplete),
                EventFetchCallback(filters, handler, nextSince, onComplete),
                -1,
            )
        } else {
            // The sync time is saved only after the last page, so an interrupted paging run keeps
            // the old time.
            handler.setSyncTime(nextSince)
            onComplete.invoke(true)
        }
    }

}
