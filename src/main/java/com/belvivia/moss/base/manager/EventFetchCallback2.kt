/*
 * One callback class serves three fetch flows, chosen by which public constructor built it. The
 * private constructor stores a state tag and three untyped slots, and invoke casts those slots
 * back according to the tag. State 0 continues a login relay fetch, either retrying at once or
 * after a delay. State 1 processes pending group messages and retries up to a limit when none
 * arrive. State 2 feeds events to a LoadingStatusObserver and asks it for the next fetch.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.util.NetworkUtils
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * subject, secondary and callback mean different things per state; each public constructor fixes
 * both the tag and the slot order that invoke expects.
 */
class EventFetchCallback2 private constructor(
    private val state: Int,
    private val retryCount: Int,
    private val subject: Any?,
    private val secondary: Any?,
    private val callback: Any?
) : (Any?) -> Unit {

    /**
     * Builds state 2; retryCount is passed to fetchNext raised by one.
     */
    constructor(
        loadingStatusObserver: CacheManager.LoadingStatusObserver,
        targetContactIds: List<*>,
        retryCount: Int,
        callback: (Any?) -> Unit
    ) : this(2, retryCount, loadingStatusObserver, targetContactIds, callback)

    /**
     * Builds state 1; publicKey sits in the callback slot and is read back as a String.
     */
    constructor(
        user: User,
        groupId: String,
        publicKey: String,
        retryCount: Int
    ) : this(1, retryCount, user, groupId, publicKey)

    /**
     * Builds state 0.
     */
    constructor(
        contacts: ArrayList<*>,
        retryCount: Int,
        requestTask: ManagerTaskAction,
        onMissingContacts: (Any?) -> Unit
    ) : this(0, retryCount, contacts, requestTask, onMissingContacts)

    override fun invoke(o: Any?) {
        when (state) {
            0 -> {
                val contacts = subject as ArrayList<*>
                val requestTask = secondary as ManagerTaskAction
                val onMissingContacts = callback as (Any?) -> Unit
                val retry = o as Boolean
                // Example: with retryCount 2, true calls fetchSequence with 3, while false keeps 2
                // for the delayed attempt.
                val newRetry = if (retry) retryCount + 1 else retryCount
                if (retry) {
                    LoginSyncRelayManager.fetchSequence(contacts, newRetry, requestTask, onMissingContacts)
                } else {
                    if (NetworkUtils.checkNetworkConnected()) {
                        // If the scope is no longer active, nothing is launched and
                        // onMissingContacts is not called.
                        if (CacheManager.scope.isActive) {
                            CacheManager.scope.launch {
                                loginSyncDelayCoroutine(contacts, newRetry, requestTask, onMissingContacts)
                            }
                        }
                    } else {
                        // Without a network connection the delayed attempt is skipped and a
                        // NetworkError goes to onMissingContacts.
                        onMissingContacts(ApiError.NetworkError())
                    }
                }
            }

            1 -> {
                val user = subject as User
                val groupId = secondary as String
                val publicKey = callback as String
                val events = o as List<*>
                if (events.isEmpty()) {
                    val nextRetry = retryCount + 1
                    // A callback built with retryCount 0 retries with 1, then 2; at 3 the
                    // condition fails, so at most two retries follow, and only while the user is
                    // logged in.
                    if (nextRetry < 3 && user.isLoginSuccess) {
                        ConversationMigrator.scope.launch {
                            retryPendingMessageJob(publicKey, groupId, user, nextRetry)
                        }
                    }
                    // An empty list never reaches the message handling below.
                    return
                }
                val dmEvents = events as List<Event>
                for (inner in dmEvents) {
                    // Direct messages are handled directly and gift-wrapped events are unwrapped;
                    // any other kind is ignored.
                    if (inner.isDirectMessage()) {
                        handleIncomingMessage(inner, user)
                    } else if (inner.kind == Event.Kind.GIFT_WARP) {
                        unwrap(inner, user)
                    }
                }
            }

            else -> {
                val nextRetry = retryCount
                val loadingStatusObserver = subject as CacheManager.LoadingStatusObserver
                val targetContactIds = secondary as List<*>
                callback as (Any?) -> Unit
                val events = o as List<Event>
                // When the scope is inactive, the events are dropped and no further fetch is
                // requested.
                if (CacheManager.scope.isActive) {
                    // Each event is handled on its own first, and then the whole list is handled
                    // together.
                    for (event in events) loadingStatusObserver.handleEvent(event)
                    loadingStatusObserver.handleEvents(events)
                    loadingStatusObserver.fetchNext(targetContactIds, nextRetry + 1, callback)
                }
            }
        }
    }
}
