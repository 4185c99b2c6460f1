/*
 * Pulls message history from relays for the window between each task's saved time point and
 * sinceTimestamp, then moves those saved time points forward. start subscribes the user's groups
 * first, and its success callback hands the group gen pubkeys to startSync, which builds three
 * SyncTask objects and launches them in scope. runTaskAt runs the task at one index: it fetches
 * with the task's filters, feeds each event to onEvent, and on completion saves the task's time
 * and calls itself with the next index, posting SUCCESS once the index passes the list. The
 * fetching flag, scope and sinceTimestamp are shared state, read by every task and by start to
 * refuse overlapping runs.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.HomeTitleStatus
import com.belvivia.moss.base.model.eventbus.SubscribeStatus
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Filter
import com.belvivia.moss.sdk.util.EventTracker
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.repo.GroupKeyRepo
import java.util.concurrent.ConcurrentLinkedDeque

/**
 * History fetch maintenance
 *
 * fetches history messages between the locally saved time points and
 * [sinceTimestamp], running the sync tasks one after another.
 */
object HistorySyncManager {
    /**
     * Replaced in start when it is no longer active, so a cancelled scope does not stop later
     * syncs; every task launches its fetches into whichever scope is current.
     */
    var scope = CoroutineScope(Dispatchers.IO)
    /**
     * Used as the until bound of every task filter and stored as each task's new time point once
     * it finishes, so it becomes the start of the next run.
     */
    var sinceTimestamp = 0L //拉取历史消息的截止时间
    /**
     * True from start until runTaskAt runs out of tasks or onSyncFailed clears it; while it is
     * true, start only logs and returns.
     */
    var fetching = false
    /**
     * Passed to EventTracker as the start of the duration reported on failure.
     */
    var fetchStartTime: Long = 0L //本次同步fetch开始时间
    var isNewLogin: Boolean? = null
    /** Set when the user starts a sync by hand from the home screen. */
    var manualSync = false

    fun start(user: User, since: Long, isNew: Boolean) {
        // Assigned before the checks below, so a call that is ignored still changes the window
        // used by filters built later.
        sinceTimestamp = since
        isNewLogin = isNew
        // When the stored task state is FAILED, no fetch happens and the home title is still set
        // to SUCCESS.
        if (SubscribeHelper.getTaskState() == "FAILED") {
            L.i("login message history is not loaded")
            CoroutineEventBus.postSticky(HomeTitleStatus(SubscribeStatus.SUCCESS))
        } else if (fetching) {
            L.d("fetch history is processing $since")
        } else {
            // A cancelled scope would reject new launches, so a fresh IO scope is made before the
            // run.
            if (!scope.isActive) {
                scope = CoroutineScope(Dispatchers.IO)
            }
            fetching = true
            fetchStartTime = System.currentTimeMillis()
            // As the retry does: the groups' keys, and their names and members, which changed
            // while this account was signed out.
            GroupManager.subscribeGroups(
                scope,
                user,
                { error -> onSyncFailed(error) },
                { groupGenPubkeys -> startSync(user, groupGenPubkeys) }
            )
        }
    }

    /**
     * The tasks run one at a time in list order, so KeepInfoSyncTask finishes before
     * DirectMessageSyncTask, and GroupSyncTask runs last with the gen pubkeys returned by
     * subscribeGroups.
     */
    fun startSync(user: User, groupGenPubkeys: List<String>) {
        val tasks = ArrayList<SyncTask>().apply {
            add(KeepInfoSyncTask(user))
            add(DirectMessageSyncTask(user))
            add(GroupSyncTask(user, groupGenPubkeys))
        }
        scope.launch(block = FetchRelayEventsCoroutine(tasks))//开始数据同步任务，顺序执行
    }

    /**
     * A null error, as runTaskAt passes when the scope is inactive, skips the tracking event. The
     * FAILED title status is posted either way, and fetching is cleared so start can run again.
     */
    fun onSyncFailed(uiError: UiError?) {
        fetching = false
        if (uiError != null) {
            val errorMsg = "code: ${uiError.code} msg: ${uiError.message}"
            EventTracker.trackDurationEvent(
                EventTracker.Event.UserDataLoad,
                fetchStartTime,
                false,
                error = errorMsg
            )
        }
        CoroutineEventBus.postSticky(
            HomeTitleStatus(
                SubscribeStatus.FAILED
            )
        )
    }

    /**
     * Example with three tasks: index 0 fetches, and on completion stores sinceTimestamp and calls
     * index 1, then index 2. The call with index 3 fails the size check and posts SUCCESS. An
     * inactive scope also takes the else branch and posts SUCCESS.
     */
    fun runTaskAt(keyRefIndex: Int, fetches: ArrayList<SyncTask>) {
        if (keyRefIndex < fetches.size && scope.isActive) {
            fetching = true
            val fetchKey = fetches[keyRefIndex]
            if (!scope.isActive) {
                onSyncFailed(null)
                return
            }
            // A failed task is tried again at the same index after a pause; a finished one saves
            // its sync time and the next task runs.
            scope.launch {
                EventFetcher.fetchEvents(
                    fetchKey.buildFilters(),
                    { error ->
                        fetchKey.onError(error)
                        scope.launch { relayHistoryFetchCoroutine(fetches, keyRefIndex) }
                    },
                    { events -> events.forEach { fetchKey.onEvent(it) } },
                    afterTask = {
                        fetchKey.setSyncTime(sinceTimestamp)
                        runTaskAt(keyRefIndex + 1, fetches)
                    }
                )
            }
        } else {
            fetching = false
            CoroutineEventBus.postSticky(HomeTitleStatus(SubscribeStatus.SUCCESS))
        }
    }

    /**
     * Each task supplies its filters, keeps its own time point and handles events. runTaskAt calls
     * buildFilters, then onEvent for each event, then setSyncTime with sinceTimestamp.
     */
    abstract class SyncTask(val user: User) {
        abstract fun buildFilters(): ArrayList<Filter>
        abstract fun getSyncTime(): Long
        abstract fun setSyncTime(syncTime: Long)
        abstract fun onEvent(event: Event)
        abstract fun onError(error: UiError)
    }

    class KeepInfoSyncTask(user: User) : SyncTask(user) {
        /**
         * The first two filters request kinds 39301 and 39306, one with the user's pubkey in the
         * list argument and one with it as the first argument; the third requests kind 39302. All
         * three run from the room-extra-info time point to sinceTimestamp.
         */
        override fun buildFilters(): ArrayList<Filter> {
            val refFetchFilters = arrayListOf<Filter>()
            val timeKRef = RoomExtraInfoFetchKey.INSTANCE
            refFetchFilters.add(
                Filter.createKeepInfoFilter(
                    null,
                    listOf(39301, 39306),
                    timeKRef.readTime(),
                    sinceTimestamp,
                    listOf(user.pubkey),
                    null,
                    1000
                )
            )
            refFetchFilters.add(
                Filter.createKeepInfoFilter(
                    user.pubkey, listOf(39301, 39306),
                    timeKRef.readTime(), sinceTimestamp, null, null, 1000
                )
            )
            refFetchFilters.add(
                Filter.createKeepInfoFilter(
                    user.pubkey,
                    listOf(39302),
                    timeKRef.readTime(),
                    sinceTimestamp,
                    null,
                    null,
                    1000
                )
            )
            return refFetchFilters
        }

        override fun getSyncTime(): Long {
            return RoomExtraInfoFetchKey.INSTANCE.readTime()
        }

        override fun setSyncTime(syncTime: Long) {
            RoomExtraInfoFetchKey.INSTANCE.commitUpdateTime(syncTime)
        }

        override fun onEvent(event: Event) {
            // Every event is offered to the relationship, metadata and burn-config handlers in
            // turn, whatever its kind.
            handleRelationship(user, event, false)
            saveUserMetadataExtra(user, event, true)
            handleBurnConfig(user, event)
        }

        /**
         * Nothing is done per task here; runTaskAt still schedules the retry after calling this.
         */
        override fun onError(error: UiError) {
        }
    }

    class DirectMessageSyncTask(user: User) : SyncTask(user) {
        /**
         * Filled by onEvent and read by setSyncTime through a snapshot copy; the deque supports
         * adding and iterating at the same time.
         */
        private val pendingTagIds: ConcurrentLinkedDeque<String> = ConcurrentLinkedDeque()

        override fun buildFilters(): ArrayList<Filter> {
            val timeRef = TimeDmMessagesFetchKey.FETCH_KEY
            // One saved time point bounds all four filters, so messages, transfers and calls move
            // forward together.
            val sinceTS = timeRef.readTime()
            //add  dm message fetches
            val refFetchFilters =
                arrayListOf<Filter>(
                    Filter.createDirectMessageFilter(true, user.pubkey, sinceTS, sinceTimestamp, null)
                )
            // The two direct-message filters differ only in the boolean flag, and both are keyed
            // on the user's pubkey.
            refFetchFilters.add(
                Filter.createDirectMessageFilter(false, user.pubkey, sinceTS, sinceTimestamp, null)
            )
            refFetchFilters.add(Filter.createTransferMsg(user.pubkey, sinceTS, sinceTimestamp))
            val callPubkeys = listOf(MossSdk.sessionToken)
            // Call events are kinds 104 and 1404, authored by the session token and tagged to the
            // user. Example: a saved time of 100 and a sinceTimestamp of 500 give since 100 and
            // until 500.
            refFetchFilters.add(
                Filter(
                    authors = callPubkeys,
                    kinds = listOf(104, 1404),
                    since = sinceTS,
                    until = sinceTimestamp,
                    p = listOf(user.pubkey)
                )
            )
            return refFetchFilters
        }

        override fun getSyncTime(): Long {
            return TimeDmMessagesFetchKey.FETCH_KEY.readTime()
        }

        override fun setSyncTime(syncTime: Long) {
            // Before the time point moves forward, the transfer states for every tag id collected
            // so far are requested in one extra fetch and passed to handleTransferEvent, with
            // errors ignored. The commit below comes directly after this call.
            if (pendingTagIds.isNotEmpty()) {
                val ids = pendingTagIds.toList()
                EventFetcher.fetchEvents(
                    listOf(Filter.createDMHistoryTransferStateMsg(ids)),
                    {},
                    { events ->
                        events.forEach { event -> handleTransferEvent(user, event, false) }
                    },
                    -1
                )
            }
            TimeDmMessagesFetchKey.FETCH_KEY.commitUpdateTime(syncTime)
        }

        override fun onEvent(event: Event) {
            // Events signed by the session token are transfer or call records; only the
            // TRANSFER_MESSAGE ones carrying a tagI value add an id for the follow-up state fetch.
            // Events from any other author are handled as incoming messages.
            if (event.pubkey == MossSdk.sessionToken) {
                if (event.kind == Event.Kind.TRANSFER_MESSAGE) {
                    event.tagI?.let {
                        pendingTagIds.add(it)
                    }
                }
                handleTransferEvent(user, event, false)
                handleCallEvent(user, event, false)
            } else {
                handleIncomingMessage(event, user)
            }
        }

        override fun onError(error: UiError) {
        }
    }

    class GroupSyncTask(
        user: User,
        private val groupGenPubkeys: List<String>
    ) : SyncTask(user) {
        override fun buildFilters(): ArrayList<Filter> {
            // A set merges the stored group key pubkeys with the gen pubkeys from subscribeGroups,
            // so a key present in both is requested once; stored keys with a null pubkey are
            // dropped.
            val allGroupPubkey = mutableSetOf<String>()
            val queryGroupKeys = GroupKeyRepo.instance.queryGroupKeys()
            queryGroupKeys?.let {
                allGroupPubkey.addAll(it.mapNotNull({ it.pubkey }))
            }
            allGroupPubkey.addAll(groupGenPubkeys)
            //add group fetches
            val refFetchFilters = arrayListOf<Filter>()
            // The two deleted-event filters differ only in the boolean flag and cover the same
            // groups and window.
            refFetchFilters.addAll(
                arrayListOf(
                    Filter.deletedEvent(
                        true,
                        user.pubkey,
                        allGroupPubkey.toList(),
                        TimeGroupFetchKey.timeGroupMessagesFetch.readTime(),
                        sinceTimestamp
                    ),
                    Filter.deletedEvent(
                        false,
                        user.pubkey,
                        allGroupPubkey.toList(),
                        TimeGroupFetchKey.timeGroupMessagesFetch.readTime(),
                        sinceTimestamp
                    )
                )
            )
            // The gift-wrap kinds are passed as strings here, unlike the numeric kinds in the
            // other filters.
            refFetchFilters.add(
                Filter.createGiftWarpFilter(
                    user.pubkey,
                    listOf("3042", "3048", "3049", "3050"),
                    TimeGroupFetchKey.timeGroupMessagesFetch.readTime(), sinceTimestamp,
                    null,
                    allGroupPubkey.toList(),
                    null
                )
            )
            refFetchFilters.add(
                Filter.createHistoryGroupServerMsg(
                    allGroupPubkey.toList(),
                    TimeGroupFetchKey.timeGroupMessagesFetch.readTime(),
                    sinceTimestamp
                )
            )
            // The transfer-state query lists the user's own pubkey first, followed by every group
            // pubkey.
            val transferPubkeys =
                arrayListOf(user.pubkey).apply {
                    addAll(allGroupPubkey)
                }
            refFetchFilters.add(
                Filter.createGroupHistoryTransferStateMsg(
                    transferPubkeys,
                    TimeGroupFetchKey.timeGroupMessagesFetch.readTime(),
                    sinceTimestamp
                )
            )
            return refFetchFilters
        }

        override fun getSyncTime(): Long {
            return TimeGroupFetchKey.timeGroupMessagesFetch.readTime()
        }

        override fun setSyncTime(syncTime: Long) {
            TimeGroupFetchKey.timeGroupMessagesFetch.commitUpdateTime(syncTime)
        }

        /**
         * Every event goes through deletion, unwrap and transfer-status handling; call handling
         * runs only for events from the session token.
         */
        override fun onEvent(event: Event) {
            handleDeleteEvent(event)
            unwrap(event, user)
            if (event.pubkey == MossSdk.sessionToken) handleCallEvent(user, event, false)
            handleTransferStatus(user, event)
        }

        override fun onError(error: UiError) {
        }
    }
}
