// Stand-in for the backend's group API (part of the local backend, see LocalServer).
package stubs.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Groups with their members, admins, member keys and encrypted metadata. Members, keys and metadata
 * each carry a version; the list calls answer with what changed after the version the app has.
 */
class Groups(private val server: LocalServer) {

    private class Member(val sortId: Long, var alias: String = "")

    private class Group(val id: String, var owner: String, val createdAt: Long) {
        var memberVer = 0L
        var genkeyVer = 0L
        var metadataVer = 0L
        var genPubkey = ""
        var nextSortId = 1L
        val members = LinkedHashMap<String, Member>()
        val admins = LinkedHashSet<String>()
        val memberLog = ArrayList<JsonObject>()
        /** Each member's copy of the group key: (encrypted key, who encrypted it). */
        val genkeys = HashMap<String, Pair<String, String>>()
        /** name, picture and notice, encrypted by the app to the metadata key. */
        val metadata = LinkedHashMap<String, String>()
        var metadataEncryptPubkey = ""
        var requireReview = false
        var burnAfterRead: JsonElement = JsonNull
        var clientKey: Pair<String, String>? = null
        var disbanded = false
        var disbandedAt = 0L
        val joinRequests = LinkedHashMap<String, Long>()
        val ownerApplies = HashMap<Long, String>()
    }

    private val groups = LinkedHashMap<String, Group>()
    private var nextApplyId = 1L

    fun handle(call: ApiCall): JsonElement? {
        val s = call.segments
        val i = s.indexOf("groups")
        if (i > 0 && s[i - 1] == "v1") {
            val rest = s.drop(i + 1)
            return when (rest.joinToString("/")) {
                "create" -> create(call)
                "genkey/list" -> genkeyList(call)
                "latestGenkey/list" -> buildJsonObject { put("genkeyList", JsonArray(emptyList())) }
                "member/list" -> memberList(call)
                "metadata/list" -> metadataList(call)
                "upgrade" -> upgrade(call)
                else -> groupCall(call, group(rest[0]), rest.drop(1).joinToString("/"))
            }
        }
        val j = s.indexOf("group")
        if (j > 1 && s[j - 1] == "v1" && s[j - 2] == "api") {
            return when (s.drop(j + 1).joinToString("/")) {
                "keys/all" -> buildJsonObject {
                    put("sessionKeysList", JsonArray(groups.values.filter { call.pubkey in it.members }.map { sessionKeys(it) }))
                }
                "admin-keys/all" -> buildJsonObject { put("adminKeysList", JsonArray(emptyList())) }
                "join" -> sessionKeys(group(call.query("groupId") ?: call.url.queryParameterValue(0).orEmpty()))
                else -> null
            }
        }
        return null
    }

    /** The members of [groupId] in the order they joined, empty when there is no such group. */
    fun members(groupId: String): List<String> = groups[groupId]?.members?.keys?.toList().orEmpty()

    fun admins(groupId: String): List<String> = groups[groupId]?.admins?.toList().orEmpty()

    fun owner(groupId: String): String? = groups[groupId]?.owner

    fun joinRequests(groupId: String): List<String> = groups[groupId]?.joinRequests?.keys?.toList().orEmpty()

    fun isDisbanded(groupId: String): Boolean = groups[groupId]?.disbanded == true

    fun hasNotice(groupId: String): Boolean = groups[groupId]?.metadata?.containsKey("notice") == true

    fun requiresReview(groupId: String): Boolean = groups[groupId]?.requireReview == true

    /** The pending owner changes of [groupId]: apply id to the member asked to take over. */
    fun ownerApplies(groupId: String): Map<Long, String> = groups[groupId]?.ownerApplies?.toMap().orEmpty()

    /** The current group key of [groupId], when the group exists. */
    fun genPubkey(groupId: String): String? = groups[groupId]?.genPubkey

    private fun group(id: String) = groups[id] ?: throw ApiException(404, "no such group: $id")

    private fun groupCall(call: ApiCall, g: Group, action: String): JsonElement? {
        val body = call.body
        val me = call.pubkey
        val result: JsonElement = when (action) {
            "admin/add", "admin/remove" -> {
                val list = body.strings("adminList")
                if (action == "admin/add") g.admins.addAll(list) else g.admins.removeAll(list.toSet())
                list.forEach { log(g, it, "change") }
                // the admins this request added or removed, whose roles the app then sets
                buildJsonObject { put("versionNumber", version(g)); put("groupId", g.id); put("adminList", strings(list)) }
            }
            "member/add", "member/remove", "genkey/update", "joinRequests/handle" -> {
                applyKeys(g, me, body.str("genPubkey"), body.list("memberGenkeyList"))
                applyMetadata(g, me, body.obj("metadata"))
                body.strings("rejectList").forEach { g.joinRequests.remove(it) }
                created(g, me)
            }
            "disband" -> {
                g.disbanded = true
                g.disbandedAt = now()
                g.metadataVer++
                buildJsonObject {
                    put("versionNumber", version(g)); put("groupId", g.id); put("owner", g.owner)
                    put("disbanded", true); put("disbandedAt", g.disbandedAt)
                }
            }
            "owner/change" -> {
                val applyId = nextApplyId++
                val target = body.str("targetPubkey").orEmpty()
                g.ownerApplies[applyId] = target
                buildJsonObject {
                    put("versionNumber", version(g)); put("groupId", g.id); put("applyId", applyId)
                    put("targetPubkey", target); put("expiredAt", now() + 7 * 86400); put("status", "pending")
                }
            }
            "member/invite" -> {
                val invitees = body.list("inviteeGenkeyList")
                if (g.requireReview && me != g.owner && me !in g.admins) {
                    invitees.forEach { g.joinRequests[it.jsonObject.str("pubkey").orEmpty()] = now() }
                } else {
                    applyKeys(g, me, body.str("genPubkey"), invitees)
                }
                buildJsonObject { put("versionNumber", version(g)); put("groupId", g.id); put("memberList", memberList(g)) }
            }
            "member/alias" -> {
                g.members[me]?.alias = body.str("alias").orEmpty()
                log(g, me, "aliasRename")
                buildJsonObject {
                    put("versionNumber", version(g)); put("groupId", g.id)
                    put("memberList", buildJsonArray {
                        g.members[me]?.let { add(buildJsonObject { put("sortId", it.sortId); put("pubkey", me); put("alias", it.alias) }) }
                    })
                }
            }
            "member/quit" -> {
                leave(g, me)
                applyKeys(g, me, body.str("genPubkey"), body.list("memberGenkeyList"))
                applyMetadata(g, me, body.obj("metadata"))
                JsonNull
            }
            "sync" -> buildJsonObject {
                put("versionNumber", version(g)); put("groupId", g.id); put("owner", g.owner); put("metadata", metadata(g))
                put("genkeyList", JsonArray(listOfNotNull(genkeyItem(g, me))))
                put("memberList", JsonArray(g.members.keys.map { memberItem(g, it, "join", g.memberVer) }))
                put("adminList", strings(g.admins))
            }
            "metadata/update" -> {
                applyMetadata(g, me, body)
                buildJsonObject { put("groupId", g.id); put("versionNumber", version(g)); put("metadata", metadata(g)) }
            }
            "member/join" -> {
                // An open group lets the invitee in with the key shared to the app ("applied": the
                // app then uploads its own copy); a group with approval queues the request.
                val state = when {
                    me in g.members -> "joined"
                    g.requireReview -> "pending".also { g.joinRequests[me] = now() }
                    else -> "applied"
                }
                buildJsonObject {
                    put("state", state); put("groupId", g.id)
                    if (state != "pending") {
                        put("versionNumber", version(g)); put("owner", g.owner); put("metadata", metadata(g))
                        put("adminList", strings(g.admins))
                        put("genkey", (if (state == "joined") g.genkeys[me] else g.clientKey)?.let { key(it) } ?: JsonNull)
                    }
                }
            }
            "member/join/genkey" -> {
                val key = body.obj("memberGenkey")
                join(g, me)
                g.genkeys[me] = Pair(key?.str("encryptedKey").orEmpty(), me)
                g.joinRequests.remove(me)
                created(g, me)
            }
            "joinRequests" -> {
                val page = call.query("page")?.toIntOrNull() ?: 1
                val size = call.query("pageSize")?.toIntOrNull() ?: 20
                val all = g.joinRequests.entries.toList()
                buildJsonObject {
                    put("page", page); put("pageSize", size); put("hasMore", all.size > page * size)
                    put("list", JsonArray(all.drop((page - 1) * size).take(size).map { (pubkey, at) ->
                        buildJsonObject { put("groupId", g.id); put("applicantPubkey", pubkey); put("applicationAt", at) }
                    }))
                }
            }
            else -> {
                if (!action.startsWith("owner/change/")) return null
                val target = g.ownerApplies.remove(action.substringAfterLast('/').toLongOrNull())
                    ?: throw ApiException(404, "no such owner change")
                if (body.str("action") == "accepted" && target == me) {
                    val old = g.owner
                    g.owner = me
                    g.admins.remove(me)
                    log(g, old, "change")
                    log(g, me, "change")
                    applyKeys(g, me, body.str("genPubkey"), body.list("memberGenkeyList"))
                    applyMetadata(g, me, body.obj("metadata"))
                }
                buildJsonObject {
                    put("versionNumber", version(g)); put("groupId", g.id); put("owner", g.owner); put("metadata", metadata(g))
                    put("genkey", g.genkeys[me]?.let { key(it) } ?: JsonNull)
                }
            }
        }
        server.publish(body.list("eventList"))
        return result
    }

    private fun create(call: ApiCall): JsonElement {
        val body = call.body
        val me = call.pubkey
        val g = Group(sha256(me + body.str("seed").orEmpty()), me, now())
        groups[g.id] = g
        val meta = body.obj("metadata") ?: JsonObject(emptyMap())
        g.requireReview = meta["requireReview"]?.jsonPrimitive?.booleanOrNull ?: false
        g.metadataEncryptPubkey = meta.str("metadataEncryptPubkey").orEmpty()
        for (field in listOf("name", "picture", "notice")) meta.str(field)?.let { g.metadata[field] = it }
        g.clientKey = meta.str("encryptedGenkeyWithClientKey")?.let { Pair(it, me) }
        g.metadataVer++
        applyKeys(g, me, body.str("genPubkey"), body.list("memberGenkeyList"))
        join(g, me)
        server.publish(body.list("eventList"))
        return created(g, me)
    }

    /** Adds or removes the members named in a key list, keeping each one's copy of a new group key. */
    private fun applyKeys(g: Group, author: String, genPubkey: String?, keys: List<JsonElement>) {
        if (!genPubkey.isNullOrEmpty() && genPubkey != g.genPubkey) {
            g.genPubkey = genPubkey
            g.genkeyVer++
        }
        for (item in keys.map { it.jsonObject }) {
            val pubkey = item.str("pubkey") ?: continue
            if (item.str("action") == "remove") {
                leave(g, pubkey)
            } else {
                join(g, pubkey)
                item.str("encryptedKey")?.let { g.genkeys[pubkey] = Pair(it, author) }
            }
        }
    }

    /** Takes the metadata fields a request carries: encryptedMetadata pairs or the fields by name. */
    private fun applyMetadata(g: Group, author: String, m: JsonObject?) {
        if (m == null) return
        for (pair in m.list("encryptedMetadata")) {
            val (key, value) = (pair as JsonArray).map { it.jsonPrimitive.content }
            g.metadata[key] = value
        }
        for (field in listOf("name", "picture", "notice")) m.str(field)?.let { g.metadata[field] = it }
        m.str("metadataEncryptPubkey")?.let { g.metadataEncryptPubkey = it }
        m["requireReview"]?.jsonPrimitive?.booleanOrNull?.let { g.requireReview = it }
        m.str("encryptedGenkeyWithClientKey")?.let { g.clientKey = Pair(it, author) }
        m["burnAfterRead"]?.let { g.burnAfterRead = it }
        g.metadataVer++
    }

    private fun join(g: Group, pubkey: String) {
        g.joinRequests.remove(pubkey)
        if (pubkey in g.members) return
        g.members[pubkey] = Member(g.nextSortId++)
        log(g, pubkey, "join")
    }

    private fun leave(g: Group, pubkey: String) {
        if (g.members.remove(pubkey) == null) return
        g.admins.remove(pubkey)
        g.genkeys.remove(pubkey)
        log(g, pubkey, "left")
    }

    private fun log(g: Group, pubkey: String, action: String) {
        g.memberVer++
        g.memberLog.add(memberItem(g, pubkey, action, g.memberVer))
    }

    private fun memberItem(g: Group, pubkey: String, action: String, memberVer: Long) = buildJsonObject {
        put("groupId", g.id); put("action", action); put("sortId", g.members[pubkey]?.sortId ?: 0L); put("pubkey", pubkey)
        put("memberVer", memberVer); put("status", if (g.joinRequests.isNotEmpty()) "unhandled" else null)
        put("alias", g.members[pubkey]?.alias)
        put("role", when (pubkey) { g.owner -> "owner"; in g.admins -> "admin"; else -> null })
    }

    /**
     * The groups a list call asks about with the version the app has, or all of the caller's groups. With [unlisted], the
     * caller's groups the list leaves out come too, from version 0: the app lists the groups it knows and so hears of new ones.
     */
    private fun asked(call: ApiCall, versionKey: String, unlisted: Boolean = false): Map<Group, Long> {
        val mine = groups.values.filter { g -> call.pubkey in g.members || g.memberLog.any { it.str("pubkey") == call.pubkey } }
            .associateWith { 0L }
        val list = call.body.list("groupList")
        if (list.isEmpty()) return mine
        val listed = list.mapNotNull { item ->
            if (item is JsonPrimitive) return@mapNotNull groups[item.content]?.let { it to 0L }
            val o = item.jsonObject
            groups[o.str("groupId")]?.let { it to (o.obj("versionNumber")?.long(versionKey) ?: 0L) }
        }.toMap()
        return if (unlisted) mine + listed else listed
    }

    private fun memberList(call: ApiCall) = buildJsonObject {
        put("index", null as String?)
        put("memberList", JsonArray(asked(call, "memberVer").flatMap { (g, ver) -> g.memberLog.filter { it.long("memberVer")!! > ver } }))
    }

    private fun genkeyList(call: ApiCall) = buildJsonObject {
        put("index", null as String?)
        put("genkeyList", JsonArray(asked(call, "genkeyVer", unlisted = true).mapNotNull { (g, ver) ->
            if (g.genkeyVer > ver) genkeyItem(g, call.pubkey) else null
        }))
    }

    private fun metadataList(call: ApiCall) = buildJsonObject {
        put("index", null as String?)
        put("metadataList", JsonArray(asked(call, "metadataVer", unlisted = true).filter { (g, ver) -> g.metadataVer > ver }.map { (g, _) ->
            buildJsonObject {
                put("versionNumber", version(g)); put("groupId", g.id); put("owner", g.owner)
                put("metadata", metadata(g)); put("adminList", strings(g.admins))
            }
        }))
    }

    private fun upgrade(call: ApiCall): JsonElement {
        val (known, unknown) = call.body.list("groupList").map { it.jsonObject }.partition { it.str("groupId") in groups }
        known.forEach { applyMetadata(group(it.str("groupId")!!), call.pubkey, it.obj("metadata")) }
        return buildJsonObject {
            put("upgradeResult", if (unknown.isEmpty()) "success" else "partial")
            put("successList", strings(known.map { it.str("groupId")!! }))
            put("failedList", strings(unknown.mapNotNull { it.str("groupId") }))
        }
    }

    private fun sessionKeys(g: Group) = buildJsonObject {
        put("groupId", g.id)
        put("sessionKeys", JsonArray(listOfNotNull(g.clientKey?.let { (key, author) ->
            buildJsonObject { put("encryptPubkey", author); put("encryptedSessionKey", key); put("createdAt", g.createdAt); put("decryptType", 1) }
        })))
    }

    private fun created(g: Group, me: String) = buildJsonObject {
        put("versionNumber", version(g)); put("groupId", g.id); put("owner", g.owner); put("metadata", metadata(g))
        put("memberList", memberList(g)); put("adminList", strings(g.admins))
        put("genkey", g.genkeys[me]?.let { key(it) } ?: JsonNull)
    }

    private fun memberList(g: Group) =
        JsonArray(g.members.map { (pubkey, m) -> buildJsonObject { put("sortId", m.sortId); put("pubkey", pubkey) } })

    private fun genkeyItem(g: Group, pubkey: String) = g.genkeys[pubkey]?.let { (key, author) ->
        buildJsonObject { put("groupId", g.id); put("encryptedKey", key); put("encryptPubkey", author); put("genkeyVer", g.genkeyVer) }
    }

    private fun key(k: Pair<String, String>) = buildJsonObject { put("encryptedKey", k.first); put("encryptPubkey", k.second) }

    private fun version(g: Group) = buildJsonObject {
        put("memberVer", g.memberVer); put("genkeyVer", g.genkeyVer); put("metadataVer", g.metadataVer)
    }

    private fun metadata(g: Group) = buildJsonObject {
        put("encryptedMetadata", JsonArray(g.metadata.map { (k, v) -> strings(listOf(k, v)) }))
        put("requireReview", g.requireReview); put("disbanded", g.disbanded); put("version", g.metadataVer.toString())
        put("metadataEncryptPubkey", g.metadataEncryptPubkey); put("createdAt", g.createdAt); put("burnAfterRead", g.burnAfterRead)
    }
}
