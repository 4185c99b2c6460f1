/*
 * Pages the login history fetch from relays through numbered batches, kept in a LinkedHashMap
 * keyed by batch number. fetchBatch sends one batch of direct-message filters, fetchMessages one
 * batch of group message fetches, and fetchPage one page of group message filters. Each hands the
 * batch map, the current number and the user to its callback. When fetchMessages finds no batch
 * for its number, it switches to paging groupMessagesFilters, and with none left it reports
 * success. The state is kept in secretKV and read back by getTaskState.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.GroupMessageFetch
import com.belvivia.moss.base.model.eventbus.HomeHistorySyncStatus
import com.belvivia.moss.base.model.eventbus.SubscribeStatus
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.utils.Sha256Utils
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toHexString
import com.belvivia.moss.sdk.nostr.model.Filter
import kotlinx.coroutines.isActive
import app.repo.DatabaseExecutor
import app.kv.PreferenceStore

object SubscribeHelper {
    /**
     * getTaskState reads this flag: while it is false, a stored PENDING is reported as FAILED.
     */
    @JvmField
    var taskRunning = false

    fun fetchBatch(
        batches: LinkedHashMap<Int, Collection<Any>>,
        user: User,
        batchNum: Int,
        triggerByClick: Boolean
    ) {
        // get batches chunk
        if (!batches.containsKey(batchNum)) return
        // get filters chunk
        val filters = batches.getOrDefault(batchNum, mutableSetOf()).toList() as List<Filter>
        // An absent batch number and an empty batch both return here, without fetching or updating
        // the state.
        if (filters.isEmpty()) return
        EventFetcher.fetchEvents(
            filters,
            ActionDispatcher(6),
            DmLoginFetchCallback(
                filters,
                batchNum,
                batches,
                triggerByClick,
                user
            ),
            -1
        )
    }

    fun updateState(state: SubscribeStatus) {
        L.d("updateState ${state.name}")
        // SUCCESS is handed to a DispatchTask on DatabaseExecutor's executor instead of being
        // written here. Every other state is stored under login_message_history_task_state and
        // posted at once as a sticky HomeHistorySyncStatus.
        if (state == SubscribeStatus.SUCCESS) {
            val dispatchTask = DispatchTask(state, 4)
            DatabaseExecutor.executor.execute(dispatchTask)
        } else {
            PreferenceStore.secretKV.putString("login_message_history_task_state", state.name)
            CoroutineEventBus.postSticky(HomeHistorySyncStatus(state))
        }
    }

    fun pairHash(pubkeyA: String, pubkeyB: String): String {
        // 排序
        val p1 = if (pubkeyA > pubkeyB) "${pubkeyB}${pubkeyA}" else "${pubkeyA}${pubkeyB}"
        return Sha256Utils.digest(p1.toByteArray()).toHexString()
    }


    fun fetchMessages(
        batches: LinkedHashMap<Int, Collection<Any>>,
        user: User,
        batchNum: Int,
        groupMessagesFilters: ArrayList<GroupMessageFetch>
    ) {
        // Stops without any state update once TaskScopeManager's scope is no longer active.
        if (!TaskScopeManager.coroutineScope.isActive) return
        if (batches.containsKey(batchNum)) {
            // get batches chunk
            @Suppress("UNCHECKED_CAST")
            val messageFetchSet = batches.getOrDefault(batchNum, emptyList()) as List<GroupMessageFetch>
            // Only each item's filter is sent, while the whole items go to
            // GroupHistoryEventsCallback along with the batch map and number.
            val messageFilters = messageFetchSet.map { it.filter }
            EventFetcher.fetchEvents(
                messageFilters,
                ActionDispatcher(5),
                GroupHistoryEventsCallback(
                    messageFetchSet,
                    batches,
                    user,
                    batchNum,
                    groupMessagesFilters,
                ),
                -1
            )
        } else if (groupMessagesFilters.isNotEmpty()) {
            // devide to 40/group
            val batchedFilters = LinkedHashMap<Int, Collection<Any>>()
            // Splits the filters into pages of at most 40, in order. For example, 95 filters give
            // pages 0 and 1 with 40 each and page 2 with 15, and paging starts at page 0.
            groupMessagesFilters.chunked(40).forEachIndexed { index, items ->
                batchedFilters[index] = items
            }
            fetchPage(0, user, batchedFilters)
        } else {
            // No batch and no group filters left means the login history sync is finished.
            L.d("fetch login group message is success")
            updateState(SubscribeStatus.SUCCESS)
        }
    }

    fun fetchPage(batchNum: Int, user: User, batches: LinkedHashMap<Int, Collection<Any>>) {
        if (!TaskScopeManager.coroutineScope.isActive) return
        // A missing page returns without fetching or changing the state.
        if (!batches.containsKey(batchNum)) return
        val filters = batches.getOrDefault(batchNum, listOf())
        EventFetcher.fetchEvents(
            (filters as List<GroupMessageFetch>).map { it.filter },
            ActionDispatcher(8),
            GroupLoginMessageCallback(
                batchNum,
                user,
                batches
            ),
            -1
        )
    }

    fun getTaskState(): String {
        // An absent key reads as the empty string.
        var currentState = PreferenceStore.secretKV.store.getString("login_message_history_task_state", "") ?: ""
        L.d("LoginMessageHistoryTask real state: $currentState ${PreferenceStore.secretKV.hashCode()} ")
        // Only the returned value changes; the stored PENDING stays as it is.
        if (!taskRunning && currentState == "PENDING") {
            currentState = "FAILED"
        }
        L.d("LoginMessageHistoryTask state: $currentState")
        return currentState
    }
}
