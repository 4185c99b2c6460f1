package com.belvivia.moss.moments.manager

import com.belvivia.moss.moments.model.EventSyncStatus

/**
 * Works as a removeIf predicate that selects statuses by eventId, and as a side effect it updates
 * each match and adds it to the caller's list.
 */
class EventSyncStatusFilter(
    private val eventId: String,
    private val nextId: String?,
    private val matches: ArrayList<EventSyncStatus>,
    private val mode: Int
) : (EventSyncStatus) -> Boolean {
    override fun invoke(status: EventSyncStatus): Boolean {
        return when (mode) {
            // Mode 0 appends nextId to uploadIds, but only when nextId is non-null.
            0 -> {
                if (status.eventId == eventId) {
                    nextId?.let { status.uploadIds.add(it) }
                    matches.add(status)
                    true
                } else false
            }
            else -> {
                // Any other mode marks the status synced and overwrites nextEventId, so a null
                // nextId clears it.
                if (status.eventId == eventId) {
                    status.syncSuccess = true
                    status.nextEventId = nextId
                    matches.add(status)
                    true
                } else false
            }
        }
    }
}
