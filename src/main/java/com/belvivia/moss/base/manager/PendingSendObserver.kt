/*
 * Handles relay subscription callbacks for one user and keeps GroupOperateManager.profileCache,
 * whose keys are events, in step with relay replies. onEvent sends kind 39306 to handleBurnConfig
 * and every other kind to dispatchEvent and then unwrap. onOk marks each cached event whose id
 * matches as sent, starts its gift push and drops it from the cache. notifyClosed drops the cached
 * event whose id equals msg.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.observer.SubscriptionListener
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.MessageSendState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles incoming events for the current login and tracks pending sends held in
 * GroupOperateManager.profileCache.
 */
internal class PendingSendObserver(
    private val user: User
) : SubscriptionListener {

    override fun onEvent(
        subId: String,
        event: Event,
        relay: String
    ) {
        // Only events whose relay argument equals GroupOperateManager.loginToken are handled; all
        // others are ignored.
        if (GroupOperateManager.loginToken == relay) {
            when (event.kind) {
                // This kind goes only to handleBurnConfig and is neither dispatched nor unwrapped.
                39306 -> handleBurnConfig(user, event)

                else -> {
                    // Every other kind is dispatched as a private-group event and then unwrapped
                    // with both flags false.
                    dispatchEvent(
                        relayType = ConversationRoomType.PRIVATE_GROUP.value,
                        event = event,
                        user = user
                    )
                    unwrap(event, user, false, false)
                }
            }
        }
    }

    override fun onOk(relay: String) {
        // Removal waits until the loop ends, so the map is not changed while forEach walks it. If
        // several entries match, each one gets SUCCESS and a push, but only the last match is
        // removed.
        var eventKey: Event? = null
        GroupOperateManager.profileCache.forEach { entry ->
            if (relay == entry.key.id) {
                updateSendState(entry.key.id, MessageSendState.SUCCESS)
                eventKey = entry.key
                // Each push runs in a new CoroutineScope on Dispatchers.IO, so onOk returns
                // without waiting for it. The push is given the entry's key and value.
                CoroutineScope(Dispatchers.IO).launch {
                    groupGiftPushCoroutine(
                        entry.key,
                        entry.value
                    )
                }
            }
        }
        eventKey?.let {
            GroupOperateManager.profileCache.remove(it)
        }
    }

    override fun onEOSE(subId: String, relay: String) {
    }

    override fun notifyClosed(
        subId: String,
        relay: String,
        msg: String?
    ) {
        // A null msg leaves the cache untouched.
        if (msg == null) return
        var eventKey: Event? = null
        GroupOperateManager.profileCache.forEach { key, _ ->
            if (key.id == msg) {
                eventKey = key
                // return@forEach ends only this lambda call, so the walk continues, and a later
                // entry with the same id would replace eventKey.
                return@forEach
            }
        }
        eventKey?.let {
            GroupOperateManager.profileCache.remove(it)
        }
    }

}
