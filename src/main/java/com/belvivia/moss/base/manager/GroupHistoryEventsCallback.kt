/*
 * Handles one batch of fetched gift-wrapped events while paging through group history. For each
 * group, it queues two follow-up fetches starting from the time of the last rumor tagged with that
 * group: one for server messages and one for history-transfer state. It then calls
 * SubscribeHelper.fetchMessages with the next batch number, which chains the batches.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.model.GroupMessageFetch
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Filter
import kotlinx.coroutines.isActive

class GroupHistoryEventsCallback(
    val fetches: List<GroupMessageFetch>,
    val batches: LinkedHashMap<Int, Collection<Any>>,
    val user: User,
    val batchNum: Int,
    val pendingFetches: ArrayList<GroupMessageFetch>
) : (List<Event>) -> Unit {
    /**
     * Runs once per batch of gift-wrapped events. It queues per-group fetches starting from the
     * last upgrade time, then moves on to the next batch.
     */
    override fun invoke(events: List<Event>) {
        val lastUpgradeGiftWrapTimes = LinkedHashMap<String, Long>()
        // If the task scope is inactive, nothing is queued and fetchMessages is not called, so the
        // batch chain ends.
        if (TaskScopeManager.coroutineScope.isActive) {
            // Events are sorted ascending so that later ones overwrite earlier ones. For example,
            // wraps created at 5 and 9 whose rumors carry 100 and 200 leave 200.
            events.sortedBy { it.createdAt }
                .let {
                    // Every requested group starts at 0, so a group with no rumor is fetched from
                    // 0. Tags outside fetches are recorded but skipped below.
                    fetches.forEach { lastUpgradeGiftWrapTimes[it.groupId] = 0L }
                    it.forEach {
                        unwrap(it, user)
                            ?.let { rumor ->
                                rumor.tagId?.takeIf { it.isNotEmpty() }
                                    ?.let { lastUpgradeGiftWrapTimes[it] = rumor.createdAt }
                            }
                    }
                    lastUpgradeGiftWrapTimes.forEach { (groupId, since) ->
                        fetches.firstOrNull { it.groupId == groupId }
                            ?.let {
                                pendingFetches.add(
                                    GroupMessageFetch(it.groupId, it.genKeys, Filter.createGroupServerMsg(it.genKeys, since, null))
                                )
                                pendingFetches.add(
                                    GroupMessageFetch(
                                        it.groupId,
                                        it.genKeys,
                                        Filter.createGroupHistoryTransferStateMsg(it.genKeys, since, null)
                                    )
                                )
                            }
                    }
                    SubscribeHelper.fetchMessages(
                        batches,
                        user,
                        batchNum + 1,
                        pendingFetches
                    )
                }
        }
    }
}
