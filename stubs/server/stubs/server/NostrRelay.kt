// Stand-in for the app's nostr relays (none can be had here): a small NIP-01 relay on this machine.
package stubs.server

import fr.acinq.secp256k1.Hex
import fr.acinq.secp256k1.Secp256k1
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import java.security.MessageDigest

/**
 * Keeps the events it is sent (the latest one only, for replaceable kinds), answers REQ with the
 * stored events that match, then EOSE, and passes each new event on to the open subscriptions.
 * A deletion request (kind 5, NIP-09) drops the events it names by their author's own key, which
 * are then not taken again.
 */
class NostrRelay {

    private val events = ArrayList<JsonObject>()
    private val subscriptions = HashMap<Pair<WebSocket, String>, List<JsonObject>>()

    /** The answer to a client's request on the relay path: the upgrade to a relay connection. */
    fun upgrade(): MockResponse = MockResponse().withWebSocketUpgrade(Connection())

    /** The relay's NIP-11 information document, for a plain HTTP request asking for application/nostr+json. */
    fun info(): MockResponse = MockResponse().addHeader("Content-Type", "application/nostr+json").setBody(buildJsonObject {
        put("name", "local relay"); put("description", "NIP-01 relay on this machine")
        put("supported_nips", buildJsonArray { add(JsonPrimitive(1)); add(JsonPrimitive(9)); add(JsonPrimitive(11)) })
        put("software", "stubs.server.NostrRelay"); put("version", "1")
    }.toString())

    /** Stores [event] and sends it to the subscriptions it matches; false when it is not valid. */
    @Synchronized
    fun publish(event: JsonObject): Boolean {
        if (!isValid(event)) return false
        val kind = event.int("kind")
        // Kinds 0, 3, 10000–19999 and 30000–39999 count as replaceable here, and the stored copy
        // is always the one received last, even when its created_at is older than the one it
        // replaces; NIP-01 keeps the one with the latest created_at. Events of the ephemeral kinds
        // 20000–29999 fall through to storage and are served to later REQs, which NIP-01 does not
        // expect of a relay.
        val replaceable = kind == 0 || kind == 3 || kind in 10000..19999 || kind in 30000..39999
        if (replaceable) {
            events.removeAll { it.int("kind") == kind && it.str("pubkey") == event.str("pubkey") && it.dTag() == event.dTag() }
        } else if (events.any { it.str("id") == event.str("id") || it.deletes(event) }) {
            return true
        }
        // A deletion request here drops only the events its "e" tags name; NIP-09 also lets it
        // name addressable events by "a" tags, which this relay ignores.
        if (kind == 5) events.removeAll { event.deletes(it) }
        events.add(event)
        for ((key, filters) in subscriptions) {
            if (filters.any { matches(it, event) }) key.first.send(buildJsonArray { add(JsonPrimitive("EVENT")); add(JsonPrimitive(key.second)); add(event) }.toString())
        }
        return true
    }

    private inner class Connection : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = try {
                Json.parseToJsonElement(text).jsonArray
            } catch (e: Exception) {
                webSocket.send("""["NOTICE","invalid: not a JSON array"]""")
                return
            }
            when (message.getOrNull(0)?.jsonPrimitive?.contentOrNull) {
                "EVENT" -> {
                    val event = message[1].jsonObject
                    val ok = publish(event)
                    webSocket.send(buildJsonArray {
                        add(JsonPrimitive("OK")); add(event["id"] ?: JsonPrimitive("")); add(JsonPrimitive(ok))
                        add(JsonPrimitive(if (ok) "" else "invalid: bad id or signature"))
                    }.toString())
                }
                "REQ" -> request(webSocket, message[1].jsonPrimitive.content, message.drop(2).map { it.jsonObject })
                "CLOSE" -> synchronized(this@NostrRelay) { subscriptions.remove(webSocket to message[1].jsonPrimitive.content) }
                else -> webSocket.send("""["NOTICE","unknown message"]""")
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            drop(webSocket)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            drop(webSocket)
        }

        private fun drop(webSocket: WebSocket) {
            synchronized(this@NostrRelay) { subscriptions.keys.removeAll { it.first == webSocket } }
        }
    }

    /** The stored events that match any of [filters], each filter's limit taken from the newest. */
    @Synchronized
    fun query(filters: List<JsonObject>): List<JsonObject> {
        val found = LinkedHashSet<JsonObject>()
        for (filter in filters) {
            val matching = events.filter { matches(filter, it) }.sortedByDescending { it.long("created_at") }
            found.addAll(filter["limit"]?.jsonPrimitive?.long?.let { matching.take(it.toInt()) } ?: matching)
        }
        return found.toList()
    }

    @Synchronized
    private fun request(webSocket: WebSocket, id: String, filters: List<JsonObject>) {
        subscriptions[webSocket to id] = filters
        for (event in query(filters)) {
            webSocket.send(buildJsonArray { add(JsonPrimitive("EVENT")); add(JsonPrimitive(id)); add(event) }.toString())
        }
        webSocket.send(buildJsonArray { add(JsonPrimitive("EOSE")); add(JsonPrimitive(id)) }.toString())
    }

    private fun matches(filter: JsonObject, event: JsonObject): Boolean {
        for ((key, value) in filter) {
            val ok = when {
                // ids and authors match any event whose value starts with a filter entry, so
                // prefixes are accepted; the current NIP-01 asks for exact 64-character lowercase
                // hex values.
                key == "ids" -> value.strings().any { event.str("id").startsWith(it) }
                key == "authors" -> value.strings().any { event.str("pubkey").startsWith(it) }
                key == "kinds" -> value.jsonArray.any { it.jsonPrimitive.long == event.long("kind") }
                key == "since" -> event.long("created_at") >= value.jsonPrimitive.long
                key == "until" -> event.long("created_at") <= value.jsonPrimitive.long
                key.startsWith("#") -> {
                    val values = event["tags"]?.jsonArray.orEmpty().map { it.jsonArray }
                        .filter { it.size > 1 && it[0].jsonPrimitive.content == key.substring(1) }
                        .map { it[1].jsonPrimitive.content }
                    value.strings().any { it in values }
                }
                else -> true
            }
            if (!ok) return false
        }
        return true
    }

    private fun isValid(event: JsonObject): Boolean = try {
        val serialized = buildJsonArray {
            add(JsonPrimitive(0)); add(event["pubkey"]!!); add(event["created_at"]!!); add(event["kind"]!!)
            add(event["tags"]!!); add(event["content"]!!)
        }.toString()
        val id = MessageDigest.getInstance("SHA-256").digest(serialized.toByteArray(Charsets.UTF_8))
        Hex.encode(id) == event.str("id") &&
            Secp256k1.get().verifySchnorr(Hex.decode(event.str("sig")), id, Hex.decode(event.str("pubkey")))
    } catch (e: Exception) {
        false
    }

    /** Whether this is a deletion request of [event]'s author that names it (one of another deletion request has no effect). */
    private fun JsonObject.deletes(event: JsonObject) = int("kind") == 5 && event.int("kind") != 5 && str("pubkey") == event.str("pubkey") &&
        (this["tags"] as? JsonArray).orEmpty().map { it.jsonArray }.any { it.size > 1 && it[0].jsonPrimitive.content == "e" && it[1].jsonPrimitive.content == event.str("id") }

    private fun JsonElement.strings() = jsonArray.map { it.jsonPrimitive.content }
    private fun JsonObject.str(key: String) = this[key]?.jsonPrimitive?.contentOrNull.orEmpty()
    private fun JsonObject.long(key: String) = this[key]?.jsonPrimitive?.long ?: 0L
    private fun JsonObject.int(key: String) = long(key).toInt()
    private fun JsonObject.dTag() = (this["tags"] as? JsonArray).orEmpty().map { it.jsonArray }
        .firstOrNull { it.size > 1 && it[0].jsonPrimitive.content == "d" }?.get(1)?.jsonPrimitive?.content
}
