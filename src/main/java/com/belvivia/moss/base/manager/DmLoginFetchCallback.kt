/*
 * Handles one batch of login direct messages, then hands control back to SubscribeHelper for the
 * next batch. Sorted events are grouped by conversation key, the hashed author and p-tag pair.
 * Each key keeps its last timestamp and up to 20 events; the kept events are processed, and a
 * follow-up fetch is launched per key from that timestamp.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.model.eventbus.SubscribeStatus
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Filter
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.isActive

internal class DmLoginFetchCallback(
    private val filters: List<Filter>,
    private val index: Int,
    private val subscriptions: LinkedHashMap<Int, Collection<Any>>,
    private val isRetry: Boolean,
    private val user: User,
) : Function1<List<Event>, Unit> {
    override fun invoke(events: List<Event>) {
        // Once the task scope is cancelled the callback does nothing, so neither processing nor
        // the next batch happens.
        if (TaskScopeManager.coroutineScope.isActive) {
            events.sortedWith(EventCreatedAtComparator())
                .let { list ->
                    val latestEvents = mutableMapOf<String, Long>()
                    val groupedEvents = mutableMapOf<String, ArrayList<Event>>()
                    val filterList = mutableListOf<Filter>()
                    filters.forEach {
                        val pk = it.authors?.getOrNull(0) ?: ""
                        val tagPk = it.p?.getOrNull(0) ?: ""
                        // Seeding every filter's key with 0 means a conversation that returned no
                        // events still gets a follow-up filter, starting from 0.
                        latestEvents[SubscribeHelper.pairHash(pk, tagPk)] = 0L
                    }
                    list.forEach {
                        val key = SubscribeHelper.pairHash(it.pubkey, it.tagPubkey)
                        // Each event overwrites the key's time, so the value left is that of the
                        // last event in sorted order.
                        latestEvents[key] = it.createdAt
                        val eventList = groupedEvents[key] ?: arrayListOf()
                        // At most 20 events are handled per conversation key.
                        if (eventList.size < 20) {
                            eventList.add(it)
                            groupedEvents[key] = eventList
                        }
                    }
                    groupedEvents.forEach { (_, events) ->
                        events.forEach { event -> handleIncomingMessage(event, user, true) }
                    }
                    latestEvents.forEach { (key, createdAt) ->
                        filterList.add(Filter.createRoomTransferMsg(key, createdAt, null, null))
                    }
                    EventFetcher.fetchEvents(
                        filterList.toList(),
                        fetchSuccess = ContactGroupSyncCallback(user, 2),
                        afterTask = ContactGroupSyncCallback(user, 3),
                        limit = -1
                    )
                }
            // Success is reported only for the final batch of a non-retry pass.
            if (index == subscriptions.size - 1 && !isRetry) {
                L.d("fetch login dm message is success")
                SubscribeHelper.updateState(SubscribeStatus.SUCCESS)
            }
            // fetchEvents runs its work in a launched coroutine, so the next batch starts without
            // waiting for the follow-up fetch.
            SubscribeHelper.fetchBatch(subscriptions, user, index + 1, isRetry)
        }
    }
}
