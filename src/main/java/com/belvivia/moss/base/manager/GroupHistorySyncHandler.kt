/*
 * Handles one batch of group history events. It sorts them with EventCreatedAtComparator and keeps
 * at most limit of them. Each kept event goes through handleCallEvent and unwrap. It then fetches
 * group history transfer state messages and reports a paging cursor.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Filter

class GroupHistorySyncHandler(
    private val limit: Int?,
    private val user: User,
    private val groupIds: List<String>,
    private val since: Long,
    private val until: Long,
    private val onLatestCreatedAt: (Long?) -> Unit,
    private val persist: Boolean
) : Function1<List<Event>, Unit> {

    override fun invoke(events: List<Event>) {
        val sortedEvents = events.sortedWith(EventCreatedAtComparator())
        // limit must be non-null here, because a null limit throws. For example, with a limit of
        // 50 and 70 events, the first 50 sorted events are kept.
        val finalList = sortedEvents.take(limit!!)

        // Only a full page reports the created_at of its last event
        var maxCreatedAt: Long? = null
        if (finalList.size == limit) {
            maxCreatedAt = finalList.lastOrNull()?.createdAt
        }

        val currentUser = this.user
        finalList.forEach { evt ->
            handleCallEvent(currentUser, evt, this.persist)
            unwrap(evt, currentUser, false, this.persist)
        }

        val statusFilter = Filter.createGroupHistoryTransferStateMsg(groupIds, since, until)
        EventFetcher.fetchEvents(
            listOf(statusFilter),
            ActionDispatcher(2),
            ContactGroupSyncCallback(user, 1),
            -1
        )

        // The value is null when the page came back short, for example 30 events against a limit
        // of 50.
        onLatestCreatedAt(maxCreatedAt)
    }
}
