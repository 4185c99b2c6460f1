/*
 * Keeps one RelayConnection per relay URL and records each REQ as a SubInfo so it can later be
 * closed or resent. Parsed relay messages are passed to every registered listener. Outgoing
 * messages go through send, which serialises a list with the Any adapter and may open a socket;
 * text sent before a socket opens waits in that connection's queue. Incoming text goes from
 * RelayConnection.onMessage to onText, which dispatches on the first array element. A connection
 * that closes or fails removes itself from the map, so the next connecting send opens a fresh one.
 */
package com.belvivia.moss.sdk.nostr.data

import com.belvivia.moss.sdk.net.ws.WsModule
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Filter
import com.belvivia.moss.sdk.util.L
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.ConcurrentLinkedQueue
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/** One REQ sent to one relay. */
data class SubInfo(
    val subId: String,
    val relay: String,
    val filters: List<Filter>,
)

/**
 * Nostr relay client (NIP-01): one WebSocket per relay URL, opened on first use. Sends REQ, EVENT
 * and CLOSE, and passes EVENT, EOSE, OK, NOTICE, CLOSED and AUTH from the relays to the listeners.
 */
class Client {

    companion object {
        /**
         * The Any adapter reads JSON numbers as Double, which is why eventFromJsonValue converts
         * created_at and kind through Number.
         */
        private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java)
        private val filterAdapter: JsonAdapter<Filter> = moshi.adapter(Filter::class.java)

        /** The filter as a JSON object value, without its null fields. */
        @JvmStatic
        fun convertFilter(filter: Filter): Any? = filterAdapter.toJsonValue(filter)

        /** Sends CLOSE for [info] when it belongs to [subId]; true when it does. */
        @JvmStatic
        fun handleSubscription(subId: String, client: Client, info: SubInfo): Boolean {
            if (info.subId != subId) return false
            // Sent with connect false, so a relay with no entry in connections gets no CLOSE and
            // no socket is opened for it.
            client.send(info.relay, listOf("CLOSE", subId), false)
            return true
        }

        /**
         * The linked map keeps the keys in the order listed here when the EVENT message is
         * serialised.
         */
        private fun eventToJsonValue(event: Event): Map<String, Any?> = linkedMapOf(
            "id" to event.id,
            "pubkey" to event.pubkey,
            "created_at" to event.createdAt,
            "kind" to event.kind,
            "tags" to event.tags,
            "content" to event.content,
            "sig" to event.sig,
        )

        @Suppress("UNCHECKED_CAST")
        private fun eventFromJsonValue(value: Any?): Event {
            // A missing required field or a wrong type throws here, and onText catches it and
            // reports it as onError. A numeric tag value arrives as a Double, so toString turns 1
            // into "1.0". Missing tags become an empty list and missing content an empty string.
            val map = value as Map<String, Any?>
            return Event(
                id = map["id"] as String,
                pubkey = map["pubkey"] as String,
                createdAt = (map["created_at"] as Number).toLong(),
                kind = (map["kind"] as Number).toInt(),
                tags = (map["tags"] as List<List<Any?>>? ?: emptyList()).map { tag -> tag.map { it.toString() } },
                content = map["content"] as String? ?: "",
                sig = map["sig"] as String?,
            )
        }
    }

    private val listeners = ConcurrentLinkedDeque<NostrListener>()
    /**
     * Keyed by relay URL. Entries are replaced by send and removed by the connection itself on
     * close or failure.
     */
    private val connections = ConcurrentHashMap<String, RelayConnection>()
    /**
     * Holds one record per subId and relay pair, kept by subscribe and the CLOSED handler;
     * sendKeep resends REQs from it.
     */
    private val subscriptions = ConcurrentLinkedDeque<SubInfo>()

    fun addListener(listener: NostrListener) {
        // Adding a listener that is already present does nothing, so it is not called twice for
        // one message.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: NostrListener) {
        listeners.remove(listener)
    }

    /**
     * Returns the live deque, so changes made through it change this client's records.
     */
    fun getAllSubscriptions(): ConcurrentLinkedDeque<SubInfo> = subscriptions

    fun isAlive(): Boolean = connections.values.any { it.isOpen }

    fun subscribe(filters: List<Filter>, relay: String, subId: String) {
        // Drops an earlier record for the same subId and relay, so a repeated REQ replaces it
        // rather than adding a duplicate.
        subscriptions.removeIf { it.subId == subId && it.relay == relay }
        subscriptions.add(SubInfo(subId, relay, filters))
        send(relay, listOf("REQ", subId) + filters.map { convertFilter(it) }, true)
    }

    fun unsubscribe(subId: String) {
        // handleSubscription sends the CLOSE as a side effect and returns true, so each matching
        // record is closed and removed in one pass; an unknown subId does nothing.
        subscriptions.removeIf { handleSubscription(subId, this, it) }
    }

    fun clearSubscriptions() {
        for (info in subscriptions) {
            send(info.relay, listOf("CLOSE", info.subId), false)
        }
        subscriptions.clear()
    }

    fun publishToRelays(event: Event, relays: Collection<String>) {
        // The message is built once and sent unchanged to each relay; connect is true, so a relay
        // without a socket gets one opened.
        val message = listOf("EVENT", eventToJsonValue(event))
        for (relay in relays) {
            send(relay, message, true)
        }
    }

    fun publishEvents(events: List<Event>, relays: Collection<String>) {
        for (event in events) {
            publishToRelays(event, relays)
        }
    }

    /** Reopens every relay that has subscriptions but no open socket, and sends its REQs again. */
    fun sendKeep() {
        val relays = subscriptions.map { it.relay }.toSet()
        for (relay in relays) {
            val connection = connections[relay]
            // A relay whose socket is open or still connecting is left alone. For a missing or
            // closed one, the first send creates the connection and the remaining REQs queue
            // behind it until it opens.
            if (connection == null || connection.isClosed) {
                L.i("relay keep: reconnect $relay")
                for (info in subscriptions.filter { it.relay == relay }) {
                    send(relay, listOf("REQ", info.subId) + info.filters.map { convertFilter(it) }, true)
                }
            }
        }
    }

    /** Closes every socket and forgets the subscriptions. */
    fun close() {
        // Everything is cleared first. Because close sets isClosed, these sockets' onClosed and
        // onFailure do not notify listeners, and their conditional map removal finds nothing.
        subscriptions.clear()
        val all = connections.values.toList()
        connections.clear()
        for (connection in all) {
            connection.close()
        }
    }

    private fun send(relay: String, message: List<Any?>, connect: Boolean) {
        val text = anyAdapter.toJson(message)
        var created: RelayConnection? = null
        val connection = if (connect) {
            // compute makes the check-and-replace atomic per relay, so two sends cannot both
            // create a connection; created is set only by the call that built one.
            connections.compute(relay) { _, old ->
                if (old == null || old.isClosed) RelayConnection(relay).also { created = it } else old
            }
        } else {
            connections[relay]
        } ?: return
        // The text is queued before connect() runs, so it is already in pending when onOpen drains
        // the queue.
        connection.send(text)
        created?.connect()
    }

    private fun onText(relay: String, text: String) {
        try {
            // Text that is not a JSON array is ignored without any listener call.
            val message = anyAdapter.fromJson(text) as? List<*> ?: return
            when (message.getOrNull(0)) {
                "EVENT" -> {
                    val subId = message[1] as String
                    val event = eventFromJsonValue(message[2])
                    listeners.forEach { it.onEvent(subId, event, relay) }
                }
                "EOSE" -> {
                    val subId = message[1] as String
                    listeners.forEach { it.onEOSE(relay, subId) }
                }
                "OK" -> {
                    val id = message[1] as String
                    // A missing or non-boolean accepted flag counts as rejected, so onFailure
                    // follows onOk for that id.
                    val accepted = message.getOrNull(2) as? Boolean ?: false
                    val msg = message.getOrNull(3) as? String ?: ""
                    listeners.forEach { it.onOk(relay, id, accepted, msg) }
                    if (!accepted) {
                        listeners.forEach { it.onFailure(relay, id, msg) }
                    }
                }
                "NOTICE" -> {
                    val msg = message.getOrNull(1)?.toString() ?: ""
                    listeners.forEach { it.onNotice(relay, msg) }
                }
                "CLOSED" -> {
                    val subId = message[1] as String
                    val reason = message.getOrNull(2)?.toString() ?: ""
                    // The record is dropped before listeners run, so a listener that resubscribes
                    // here keeps its new record.
                    subscriptions.removeIf { it.subId == subId && it.relay == relay }
                    listeners.forEach { it.onClosed(relay, subId, reason) }
                }
                "AUTH" -> {
                    val challenge = message.getOrNull(1)?.toString() ?: ""
                    listeners.forEach { it.onAuth(relay, challenge) }
                }
                else -> L.w("relay $relay unknown message: $text")
            }
        } catch (e: Exception) {
            // A missing index or a failed cast in any branch lands here, and listeners get the raw
            // text together with the exception.
            L.e(e)
            listeners.forEach { it.onError(relay, text, e) }
        }
    }

    /** One relay socket; messages sent before it opens wait in [pending]. */
    private inner class RelayConnection(val url: String) : WebSocketListener() {
        @Volatile
        private var socket: WebSocket? = null

        @Volatile
        var isOpen = false
            private set

        @Volatile
        var isClosed = false
            private set

        /**
         * Holds text sent before the socket is open. onOpen drains it in order; close and
         * onFailure discard it.
         */
        private val pending = ConcurrentLinkedQueue<String>()

        fun connect() {
            socket = WsModule.connect(url, this)
        }

        /**
         * Shares this object's lock with the drain in onOpen, so no text can be queued after the
         * drain has finished and then never be sent.
         */
        @Synchronized
        fun send(text: String) {
            val ws = socket
            if (isOpen && ws != null) {
                ws.send(text)
            } else {
                pending.add(text)
            }
        }

        fun close() {
            isClosed = true
            isOpen = false
            pending.clear()
            socket?.close(1000, null)
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            // Covers close() being called while the handshake was still running: the new socket is
            // closed at once and nothing is flushed.
            if (isClosed) {
                webSocket.close(1000, null)
                return
            }
            synchronized(this) {
                socket = webSocket
                isOpen = true
                while (true) {
                    val text = pending.poll() ?: break
                    webSocket.send(text)
                }
            }
            L.i("relay open $url")
            listeners.forEach { it.onOpen(url, response.message) }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            onText(url, text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Answers the relay's close frame so the close handshake finishes and onClosed
            // follows.
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            val wasClosed = isClosed
            isOpen = false
            isClosed = true
            // The two-argument remove drops the entry only if it still maps to this object, so a
            // newer connection for the same URL is kept.
            connections.remove(url, this)
            L.i("relay closed $url $code $reason")
            // Listeners hear of the close only when it was not started by close() on this side.
            if (!wasClosed) {
                listeners.forEach { it.onClose(url, reason) }
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            val wasClosed = isClosed
            isOpen = false
            isClosed = true
            pending.clear()
            connections.remove(url, this)
            L.e("relay failure $url ${t.message}")
            if (!wasClosed) {
                listeners.forEach { it.onFailure(url, null, t.message, t) }
            }
        }
    }
}
