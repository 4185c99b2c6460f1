// Stand-in for the backend's call signalling socket (part of the local backend, see LocalServer).
package stubs.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

/**
 * The call signalling on /v1/call/ws: frames `["<CallCmd>", "<params json>"]` in, `{cmd, code, msg,
 * data}` out. Keeps each 1:1 call (caller, callee, accepted or ringing) and each group call (who
 * rings, who is in), gives every call a room id and a room URL, tells the other side, and publishes
 * the call notices (kinds 104 and 1004) to the relay when a call ends.
 */
class CallSignalling(private val server: LocalServer) {

    /** Where call rooms live; a room's URL is this plus its id. */
    var roomUrlBase: String? = null

    private class DmCall(val roomId: String, val caller: String, val callee: String, val video: Boolean) {
        var acceptedAt = 0L
    }

    private class GroupCall(val roomId: String, val chatId: String, val caller: String) {
        val members = LinkedHashMap<String, String>()
    }

    private val sockets = HashMap<String, WebSocket>()
    private val dmCalls = HashMap<String, DmCall>()
    private val groupCalls = HashMap<String, GroupCall>()

    fun upgrade(pubkey: String): MockResponse = MockResponse().withWebSocketUpgrade(Connection(pubkey))

    private inner class Connection(private val pubkey: String) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(this@CallSignalling) { sockets[pubkey] = webSocket }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val frame = Json.parseToJsonElement(text).jsonArray
            val cmd = frame[0].jsonPrimitive.content
            val params = frame.getOrNull(1)?.let { if (it is JsonObject) it else Json.parseToJsonElement(it.jsonPrimitive.content).jsonObject }
                ?: JsonObject(emptyMap())
            if (cmd == "KeepAlive") {
                webSocket.send("pong")
                return
            }
            synchronized(this@CallSignalling) { command(pubkey, cmd, params) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = drop(webSocket)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = drop(webSocket)

        private fun drop(webSocket: WebSocket) {
            synchronized(this@CallSignalling) { if (sockets[pubkey] == webSocket) sockets.remove(pubkey) }
        }
    }

    private fun command(me: String, cmd: String, p: JsonObject) {
        val roomId = p.str("room_id").orEmpty()
        when (cmd) {
            "CreateCall" -> {
                val callee = p.str("chat_id").orEmpty()
                if (busy(callee)) return send(me, cmd, JsonNull, 1, "busy")
                val call = DmCall(random(), me, callee, p["is_video"]?.jsonPrimitive?.booleanOrNull ?: false)
                dmCalls[call.roomId] = call
                send(me, cmd, room(call.roomId))
                send(callee, "NotifyCreateCall", buildJsonObject { put("room_id", call.roomId); put("pubkey", me); put("is_video", call.video) })
            }
            "AcceptCall" -> {
                val call = dmCalls[roomId] ?: return send(me, cmd, JsonNull, 1, "no such call")
                call.acceptedAt = now()
                send(me, cmd, room(call.roomId))
                send(call.caller, "NotifyAcceptCall", buildJsonObject { put("room_id", call.roomId); put("pubkey", me) })
            }
            "RejectCall", "CancelCall", "EndCall" -> {
                val call = dmCalls.remove(roomId) ?: return send(me, cmd, JsonNull, 1, "no such call")
                send(me, cmd, JsonNull)
                send(if (me == call.caller) call.callee else call.caller, "Notify$cmd", buildJsonObject { put("room_id", call.roomId); put("pubkey", me) })
                val state = when {
                    cmd == "RejectCall" -> "3"
                    call.acceptedAt > 0 -> "2"
                    else -> "1"
                }
                val extra = buildJsonObject {
                    put("chat_call_state", state); put("chat_call_type", if (call.video) "2" else "1"); put("caller", call.caller)
                    put("callee", call.callee); put("duration", if (call.acceptedAt > 0) now() - call.acceptedAt else 0L)
                }
                server.relay.publish(server.sign(
                    104, listOf(listOf("p", call.caller), listOf("p", call.callee), listOf("msg_type", "7"), listOf("extra", extra.toString())), ""
                ))
            }
            "CheckCall" -> if (busy(p.str("chat_id").orEmpty())) {
                send(me, cmd, buildJsonObject { put("toast_key", "busy") }, 1, "busy")
            } else {
                send(me, cmd, buildJsonObject { put("toast_key", "") })
            }
            "RestoreCall" -> {
                val call = dmCalls[roomId]
                if (call == null || me != call.caller && me != call.callee) send(me, cmd, buildJsonObject { put("toast_key", "call_ended") }, 1, "no such call")
                else send(me, cmd, room(call.roomId))
            }
            "SyncState" -> {
                send(me, cmd, buildJsonObject { put("front_offline_time", 0) })
                send(me, "NotifyCallState", callState(me))
            }
            "CreateGroupCall" -> {
                val call = GroupCall(random(), p.str("chat_id").orEmpty(), me)
                groupCalls[call.roomId] = call
                call.members[me] = "joined"
                p.strings("add_list").filter { it != me }.forEach { call.members[it] = "calling" }
                send(me, cmd, groupData(call))
                call.members.keys.filter { it != me }.forEach { send(it, "NotifyCreateGroupCall", groupData(call)); send(it, "NotifyCallState", callState(it)) }
                groupNotice(call, "start")
            }
            "JoinGroupCall", "LeaveGroupCall", "AddGroupCallMember" -> {
                val call = groupCalls[roomId] ?: return send(me, cmd, buildJsonObject { put("toast_key", "call_ended") }, 1, "no such call")
                when (cmd) {
                    "JoinGroupCall" -> call.members[me] = "joined"
                    "LeaveGroupCall" -> call.members[me] = "left"
                    else -> p.strings("add_list").filter { call.members[it] != "joined" }.forEach {
                        call.members[it] = "calling"
                        send(it, "NotifyCreateGroupCall", groupData(call))
                    }
                }
                send(me, cmd, if (cmd == "LeaveGroupCall") buildJsonObject { put("toast_key", "") } else groupData(call))
                if (call.members.values.none { it == "joined" }) {
                    groupCalls.remove(call.roomId)
                    groupNotice(call, "end")
                }
                call.members.keys.filter { it != me }.forEach { send(it, "NotifyCallState", callState(it)) }
            }
            else -> send(me, cmd, JsonNull, 1, "unknown command")
        }
    }

    /** Whether [pubkey]'s app has its socket open. */
    fun connected(pubkey: String): Boolean = synchronized(this) { pubkey in sockets }

    /**
     * Pushes the official accounts' state to [pubkey]'s app: `{category: "officialAccount", data:
     * {unreadCount, latestArticle, followLatestArticle}}`, each article `{name, title, publishAt, avatar}`.
     */
    fun officialAccount(pubkey: String, unreadCount: Int, latest: JsonObject, followLatest: JsonObject? = null) =
        push(pubkey, "officialAccount", buildJsonObject { put("unreadCount", unreadCount); put("latestArticle", latest); put("followLatestArticle", followLatest ?: JsonNull) })

    /** Sends `{category, data}` to [pubkey]'s app, when its socket is open. */
    fun push(pubkey: String, category: String, data: JsonObject) = synchronized(this) {
        sockets[pubkey]?.send(buildJsonObject { put("category", category); put("data", data) }.toString()) ?: false
    }

    /** An article as [officialAccount] sends it. */
    fun article(name: String, title: String, publishAt: Long = now(), avatar: String? = null) = buildJsonObject {
        put("name", name); put("title", title); put("publishAt", publishAt); put("avatar", avatar)
    }

    private fun busy(pubkey: String) = dmCalls.values.any { it.caller == pubkey || it.callee == pubkey } ||
        groupCalls.values.any { it.members[pubkey] == "joined" }

    private fun room(roomId: String) = buildJsonObject {
        put("room_id", roomId); put("daily_room_url", url(roomId)); put("token_expired_time", now() + 3600); put("toast_key", null as String?)
    }

    private fun url(roomId: String) = (roomUrlBase ?: "${server.baseUrl}/rooms/") + roomId

    private fun groupData(call: GroupCall) = buildJsonObject {
        put("caller_pubkey", call.caller)
        put("member_status", JsonArray(call.members.map { (pubkey, status) -> buildJsonObject { put("pubkey", pubkey); put("status", status) } }))
        put("room_id", call.roomId); put("chat_id", call.chatId); put("daily_room_url", url(call.roomId)); put("token", "")
        put("token_expired_time", now() + 3600)
    }

    private fun callState(pubkey: String) = buildJsonObject {
        put("group", JsonArray(groupCalls.values.filter { pubkey in it.members }.map { groupData(it) }))
        put("dm", JsonArray(emptyList()))
    }

    /** Kind 1004 to the group's key: a group call started or ended. */
    private fun groupNotice(call: GroupCall, state: String) {
        val genPubkey = server.groups.genPubkey(call.chatId) ?: return
        val extra = buildJsonObject { put("caller", call.caller); put("chat_call_state", state) }
        server.relay.publish(server.sign(
            1004, listOf(listOf("id", call.chatId), listOf("p", genPubkey), listOf("msg_type", "12"), listOf("extra", extra.toString())), ""
        ))
    }

    private fun send(pubkey: String, cmd: String, data: JsonElement, code: Int = 0, msg: String = "success") {
        sockets[pubkey]?.send(buildJsonObject { put("cmd", cmd); put("code", code); put("msg", msg); put("data", data) }.toString())
    }
}
