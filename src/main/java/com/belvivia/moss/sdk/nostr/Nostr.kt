package com.belvivia.moss.sdk.nostr

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.data.NostrListener
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Filter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

/**
 * One-shot relay queries over the running NostrClient: a fetch subscribes on every default relay,
 * gathers the events until each relay has sent EOSE (or closed the subscription) or the time is
 * up, then closes the subscription.
 */
class Nostr private constructor() {

    suspend fun fetchAwaitEvents(filters: List<Filter>, timeoutMillis: Long): List<Event> {
        val relays = MossSdk.getDefaultRelays()
        if (filters.isEmpty() || relays.isEmpty()) return emptyList()
        val subId = UUID.randomUUID().toString()
        // Keyed by event id, so an event sent by several relays is kept once.
        val events = ConcurrentHashMap<String, Event>()
        val pending = ConcurrentHashMap.newKeySet<String>().apply { addAll(relays) }
        val done = CompletableDeferred<Unit>()
        val listener = object : NostrListener {
            override fun onOpen(relay: String, msg: String) {}
            override fun onClose(relay: String, reason: String) {}
            override fun onFailure(relay: String, eventId: String?, msg: String?, throwable: Throwable?) {}
            override fun onError(relay: String, msg: String, throwable: Throwable?) {}
            override fun onNotice(relay: String, msg: String) {}
            override fun onOk(relay: String, id: String, accepted: Boolean, msg: String) {}
            override fun onAuth(relay: String, challengeString: String) {}

            override fun onEvent(subscriptionId: String, event: Event, relay: String) {
                if (subscriptionId == subId) events[event.id] = event
            }

            override fun onEOSE(relay: String, subscriptionId: String) {
                finish(relay, subscriptionId)
            }

            override fun onClosed(relay: String, subscriptionId: String, reason: String) {
                finish(relay, subscriptionId)
            }

            private fun finish(relay: String, subscriptionId: String) {
                if (subscriptionId == subId && pending.remove(relay) && pending.isEmpty()) {
                    done.complete(Unit)
                }
            }
        }
        NostrClient.addListener(listener)
        try {
            relays.forEach { NostrClient.subscribe(filters, it, subId) }
            withTimeoutOrNull(timeoutMillis) { done.await() }
        } finally {
            NostrClient.unsubscribe(listOf(subId))
            NostrClient.removeListener(listener)
        }
        return events.values.toList()
    }

    companion object {
        private val instance = Nostr()

        /** The query helper while the relay client has an open connection, else null. */
        @JvmStatic
        fun getInstance(): Nostr? = if (NostrClient.isAlive()) instance else null
    }
}
