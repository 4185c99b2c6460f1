/*
 * Keeps process-wide session state for group and profile work and starts or tears down the
 * background jobs around it. registerUserContact sets up the signed-in user's own contact and
 * room. startSubscription refreshes the session strings and launches the relay subscription.
 * subscribeProfile, fetchProfiles and subscribeGiftWrap start fetches on IO scopes. clearAll
 * cancels those jobs and empties the shared caches, so a later startSubscription or fetch starts
 * from empty caches.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.model.eventbus.SubscribeStatus
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.model.schema.Contact
import com.belvivia.moss.sdk.model.schema.ConversationRoom
import com.belvivia.moss.sdk.model.schema.ServerMetadata
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Filter
import com.belvivia.moss.sdk.nostr.model.FriendType
import com.belvivia.moss.sdk.repo.DbDispatch
import com.belvivia.moss.sdk.repo.search.SearchExecutorHolder
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.SubscribeQueueManager
import com.belvivia.moss.sdk.model.schema.UserMetadata
import app.repo.ContactRelationshipRepository
import app.repo.GroupKeyRepo
import app.repo.ContactRepo
import app.repo.ConversationRoomRepo2
import app.repo.DatabaseExecutor
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.team.TeamRepository

object GroupOperateManager {

    @JvmField val contactCache = ConcurrentHashMap<Any, Any>()

    @JvmField val profileCache = ConcurrentHashMap<Event, Event>()

    /**
     * The six UUID strings below start random at object load, and startSubscription replaces all
     * of them with new values on each call.
     */
    @JvmField var sessionId: String = java.util.UUID.randomUUID().toString()

    @JvmField var loginToken: String = java.util.UUID.randomUUID().toString()

    @JvmField var clientNonce: String = java.util.UUID.randomUUID().toString()

    @JvmField var deviceToken: String = java.util.UUID.randomUUID().toString()

    @JvmField var salt: String = java.util.UUID.randomUUID().toString()

    @JvmField var sessionKey: String = java.util.UUID.randomUUID().toString()

    @JvmField val giftScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    @JvmField val pendingMap = ConcurrentHashMap<Any, Any>()
    @JvmField val loadedKeys = ConcurrentHashMap<Any, Any>()
    @JvmField val profileScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * startSubscription reads this and returns early while it is PENDING.
     */
    @JvmField var subscribeStatus: SubscribeStatus? = null
    /**
     * clearAll cancels the timer and sets it back to null.
     */
    @JvmField var timer: Timer? = null

    @JvmStatic
    fun registerUserContact(user: User) {
        // Runs in its own IO scope at the same time as the synchronous saves below, so it may
        // finish before or after them.
        CoroutineScope(Dispatchers.IO).launch { AddSelfCoroutine.run(user) }

        val userContact = Contact()
        userContact.pubkey = user.pubkey
        userContact.type = FriendType.MOSS.value

        ContactRepo.saveContact(userContact)
        // The user's own private room uses the pubkey as its id and is created only when no room
        // exists, so an existing room's flags are kept.
        val self = ConversationRoomRepo2.findRoomSafely(user.pubkey)
        if (self == null) {
            val newRoom = ConversationRoom()
            newRoom.id = user.pubkey
            newRoom.chatting = true
            newRoom.type = ConversationRoomType.PRIVATE.value
            newRoom.isMute = false
            newRoom.isHide = false
            newRoom.hideAt = 0L
            newRoom.isSticky = false
            newRoom.deletedMsgAt = 0L
            newRoom.lastReadedAt = 0L
            newRoom.createdAt = MossSdk.getServerTime()
            ConversationRoomRepo2.saveRoom(newRoom)
        }
        CacheManager.scope.launch { OfficeAccountInitSuspend().run() }
    }

    @JvmStatic
    fun clearAll() {
        // Each scope and executor is cancelled or shut down here; later use depends on it being
        // recreated, as startSubscription does for ConversationMigrator, fetchProfiles does for
        // EventFetcher and the next DB.initDb does for the database and search executors.
        ConversationMigrator.scope.cancel()
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        profileCache.clear()
        contactCache.clear()
        loadedKeys.clear()

        eventMap.clear()
        pendingQueue.clear()
        SubscribeQueueManager.close()

        DatabaseExecutor.executor.executor.shutdownNow()

        EventFetcher.scope?.cancel()
        EventFetcher.scope = null

        SearchExecutorHolder.executor.shutdownNow()

        // tag, scope, eventMap and pendingQueue are used here without a qualifier.
        ContactRelationshipRepository.source.unsubscribe(tag)
        GroupKeyRepo.dataSource.unsubscribe(tag)
        scope?.cancel()
        scope = null
        TaskScopeManager.clear()

        // The flag is reset along with the scope so that nothing is left marking history sync as
        // running.
        HistorySyncManager.fetching = false
        HistorySyncManager.scope.cancel()
    }



    @JvmStatic
    fun subscribeProfile(pk: String) {
        // Only the first call for a key starts a fetch; later calls find it in loadedKeys until
        // clearAll empties the map.
        if (!loadedKeys.containsKey(pk)) {
            profileScope.launch { fetchProfileCoroutine(pk) }
        }
        loadedKeys.put(pk, true)
    }

    @JvmStatic
    fun fetchProfiles(followList: List<String>, callback: ((List<UserMetadata>) -> Any?)?) {
        // Results collect into this list through GroupUpdateSuccessCallback, which also holds the
        // callback; the callback may be null.
        val userMetadataEventList = ArrayList<UserMetadata>()
        val filters = listOf(Filter.createProfileFilter(followList))
        val realCallBack =
            GroupUpdateSuccessCallback(
                3,
                callback,
                userMetadataEventList,
            )
        EventFetcher.fetchEvents(filters, ActionDispatcher(12), realCallBack)
    }

    @JvmStatic
    fun subscribeGiftWrap(sinceTime: Long, user: User) {
        // Also returns when no user is signed in, because a null current pubkey differs from any
        // non-null user.pubkey.
        if (user.pubkey != UserManager.getCurrentUser()?.pubkey) {
            L.e("subscribeGroupGiftWarp user is not current user")
            return
        }
        giftScope.launch { groupGiftWarpSubscription(sinceTime, user) }
    }

    suspend fun queryEventsPage(
        groupId: String,
        existingConversations: List<Any?>,
        serverMetadata: ServerMetadata,
        limit: Int = 20,
        until: String? = null,
        mode: String? = null,
    ) {
        // With no signed-in user the page is skipped without an error. A null until is sent as an
        // empty string. Flow errors are logged by catchError and are not thrown.
        val userId = UserManager.getCurrentUser()?.pubkey ?: return
        @Suppress("UNCHECKED_CAST")
        FlowUtils.catchError(TeamRepository.teamMessages(limit, groupId, userId, until ?: "")) { L.e(it) }
            .collect(TeamMessagesSyncCollector<Any?>(existingConversations as List<ConversationItemDto>, groupId, serverMetadata))
    }

    @JvmStatic
    fun startSubscription(user: User, dropClearedItems: Boolean) {
        // The strings are regenerated before the login check, so a failed login still replaces
        // them.
        sessionId = java.util.UUID.randomUUID().toString()
        loginToken = java.util.UUID.randomUUID().toString()
        clientNonce = java.util.UUID.randomUUID().toString()
        deviceToken = java.util.UUID.randomUUID().toString()
        salt = java.util.UUID.randomUUID().toString()
        sessionKey = java.util.UUID.randomUUID().toString()

        if (!user.isLoginSuccess) {
            L.e("user login failed")
            return
        }
        // A new migrator scope is made even when the PENDING check below returns early.
        ConversationMigrator.scope = CoroutineScope(Dispatchers.IO)

        val localSyncTime = MossSdk.getServerTime()

        if (subscribeStatus == SubscribeStatus.PENDING) {
            // Frame 4 of the current stack is read only to name the caller in the log line.
            val trace = Thread.currentThread().stackTrace[4]
            val callerClass = trace.className
            val callerSimpleName = callerClass.substring(callerClass.lastIndexOf(".") + 1)
            val methodName = trace.methodName
            val lineNumber = trace.lineNumber
            L.i(
                "subscribe is already in processing by " +
                    callerSimpleName +
                    "." +
                    methodName +
                    "(" +
                    callerSimpleName +
                    ".kt:" +
                    lineNumber +
                    ")",
            )
            return
        }
        // The sync time is read on the calling thread before the launch, not when the task starts.
        CoroutineScope(Dispatchers.IO).launch { relaySubscribeTask(localSyncTime, user, dropClearedItems) }
    }

    @JvmStatic
    fun refreshUser(user: User) {
        // The refresh is queued through DbDispatch and does not run on the calling thread.
        DbDispatch.postSimple { DispatchTask(user, 5).invoke() }
    }
}
