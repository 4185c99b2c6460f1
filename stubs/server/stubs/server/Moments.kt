// Stand-in for the backend's moments API (part of the local backend, see LocalServer).
package stubs.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Posts (signed kind-3001 events) with their likes (3003) and replies (3002). A post is seen by its
 * author and by the accounts the author lists as friends, minus those it blocks; a post that names
 * who may see it is seen only by them. Times (publishedAt) go out in milliseconds, as the app reads them.
 * Another account's like or comment is pushed to the post's author on the app socket (category "moments").
 */
class Moments(private val server: LocalServer) {

    private class Interaction(
        val id: String, val postId: String, val author: String, val replyTo: String?, val content: String, val publishedAt: Long
    )

    private class Post(val id: String, val author: String, val body: JsonObject, val publishedAt: Long, val visibility: List<String>) {
        val likes = ArrayList<Interaction>()
        val replies = ArrayList<Interaction>()
    }

    private val posts = ArrayList<Post>()
    private val friends = HashMap<String, MutableSet<String>>()
    private val blocked = HashMap<String, MutableSet<String>>()
    private val settings = HashMap<String, JsonObject>()

    fun handle(call: ApiCall): JsonElement? {
        val s = call.segments
        val i = s.indexOf("moments")
        if (i < 1 || s[i - 1] != "v1") return null
        val rest = s.drop(i + 1)
        val me = call.pubkey
        return when {
            rest == listOf("square", "feed") -> feed(call, posts.filter { visible(it, me) }, me)
            rest == listOf("square", "user") -> {
                val target = call.query("targetPubkey") ?: call.query("pubkey") ?: me
                feed(call, posts.filter { it.author == target && visible(it, me) }, target)
            }
            rest == listOf("preview") -> {
                val target = call.query("targetPubkey") ?: call.query("pubkey") ?: me
                val media = posts.filter { it.author == target && visible(it, me) }.asReversed()
                    .flatMap { it.body.list("mediaList") }.take(4)
                buildJsonObject { put("mediaList", JsonArray(media)) }
            }
            rest == listOf("posts") && call.method == "POST" -> {
                val event = call.body.obj("event") ?: throw ApiException(400, "no event")
                val post = Post(
                    event.str("id")!!, me, Json.parseToJsonElement(event.str("content").orEmpty()).jsonObject,
                    (event.long("created_at") ?: now()) * 1000, call.body.strings("visibility")
                )
                posts.add(post)
                postData(post, me)
            }
            rest.size == 2 && rest[0] == "posts" -> {
                val post = post(rest[1])
                if (call.method == "DELETE") {
                    if (post.author == me) posts.remove(post)
                    JsonNull
                } else {
                    postData(post, me)
                }
            }
            rest.size >= 3 && rest[0] == "posts" && rest[1] == "interactions" -> when (call.method) {
                "DELETE" -> {
                    for (post in posts) {
                        post.likes.removeAll { it.id == rest[2] && it.author == me }
                        post.replies.removeAll { it.id == rest[2] && it.author == me }
                    }
                    JsonNull
                }
                "POST" -> interact(post(rest[2]), rest.getOrNull(3), call.body.obj("event") ?: throw ApiException(400, "no event"), me)
                else -> replies(call, post(rest[2]))
            }
            rest == listOf("privacy", "relations") -> {
                val upsert = call.body.str("method") != "delete"
                for ((key, map) in listOf("friendRelations" to friends, "blockRelations" to blocked)) {
                    val set = map.getOrPut(me) { HashSet() }
                    val pubkeys = call.body.list(key).map { it.jsonObject.str("pubkey")!! }
                    if (upsert) set.addAll(pubkeys) else set.removeAll(pubkeys.toSet())
                }
                JsonNull
            }
            rest == listOf("privacy", "settings") -> {
                val merged = (settings[me] ?: JsonObject(emptyMap())) + call.body.filterValues { it != JsonNull }
                settings[me] = JsonObject(merged)
                JsonNull
            }
            else -> null
        }
    }

    private fun post(id: String) = posts.firstOrNull { it.id == id } ?: throw ApiException(404, "no such post")

    private fun visible(post: Post, viewer: String) = post.author == viewer ||
        (viewer in friends[post.author].orEmpty() && viewer !in blocked[post.author].orEmpty() &&
            (post.visibility.isEmpty() || viewer in post.visibility))

    /** A page of [list], newest first: after the cursor post ("next") or before it ("forward"). */
    private fun feed(call: ApiCall, list: List<Post>, owner: String): JsonElement {
        val limit = call.query("limit")?.toIntOrNull() ?: 20
        val newestFirst = list.asReversed().sortedByDescending { it.publishedAt }
        val at = newestFirst.indexOfFirst { it.id == call.query("cursor") }
        val page = when {
            at < 0 -> newestFirst.take(limit)
            call.query("direction") == "forward" -> newestFirst.take(at).takeLast(limit)
            else -> newestFirst.drop(at + 1).take(limit)
        }
        return buildJsonObject {
            put("momentsUserSetting", JsonObject(settings[owner].orEmpty() + buildJsonObject { put("pubkey", owner) }))
            put("postList", JsonArray(page.map { postData(it, call.pubkey) }))
        }
    }

    private fun interact(post: Post, replyId: String?, event: JsonObject, me: String): JsonElement {
        val content = event.str("content").orEmpty().let { if (it.isEmpty()) "" else Json.parseToJsonElement(it).jsonObject.str("content").orEmpty() }
        val replyTo = replyId?.let { id -> post.replies.firstOrNull { it.id == id }?.author }
            ?: event.list("tags").map { it.jsonArray }.firstOrNull { it[0].jsonPrimitive.content == "p" }?.get(1)?.jsonPrimitive?.content
        val item = Interaction(event.str("id")!!, post.id, me, replyTo, content, (event.long("created_at") ?: now()) * 1000)
        val like = event.long("kind") == 3003L
        if (like) post.likes.add(item) else post.replies.add(item)
        if (post.author != me) server.calls.push(post.author, "moments", buildJsonObject {
            put("type", if (like) "like" else "reply"); put("postId", post.id); put("post", postData(post, post.author))
            if (like) put("like", likeData(item)) else put("reply", JsonObject(reply(item) + ("replyToPubkey" to JsonPrimitive(replyTo.orEmpty()))))
        })
        return buildJsonObject {
            put("postId", post.id); put("replyId", if (like) null else item.id); put("likeId", if (like) item.id else null)
            put("authorPubkey", me); put("replyToPubkey", replyTo); put("content", content)
            put("mediaList", JsonArray(emptyList())); put("publishedAt", item.publishedAt)
        }
    }

    private fun replies(call: ApiCall, post: Post): JsonElement {
        val limit = call.query("limit")?.toIntOrNull() ?: 20
        val at = post.replies.indexOfFirst { it.id == call.query("cursor") }
        val page = post.replies.drop(at + 1).take(limit)
        return buildJsonObject {
            put("postId", post.id); put("hasMore", at + 1 + page.size < post.replies.size)
            put("nextCursor", page.lastOrNull()?.id.orEmpty()); put("replyList", JsonArray(page.map { reply(it) }))
        }
    }

    private fun reply(r: Interaction) = buildJsonObject {
        put("replyId", r.id); put("authorPubkey", r.author); put("content", r.content); put("replyToPubkey", r.replyTo)
        put("mediaList", JsonArray(emptyList())); put("publishedAt", r.publishedAt); put("deletedAt", null as Long?)
    }

    private fun likeData(l: Interaction) = buildJsonObject { put("likeId", l.id); put("authorPubkey", l.author); put("publishedAt", l.publishedAt) }

    private fun postData(post: Post, viewer: String) = buildJsonObject {
        put("postId", post.id); put("authorPubkey", post.author); put("content", post.body.str("content").orEmpty())
        put("mediaList", JsonArray(post.body.list("mediaList")))
        put("likeList", JsonArray(post.likes.map { likeData(it) }))
        put("likesCount", post.likes.size)
        put("replyList", JsonArray(post.replies.map { reply(it) }))
        put("repliesCount", post.replies.size)
        put("publishedAt", post.publishedAt)
        post.body["articleInfo"]?.let { put("articleInfo", it) }
        put("isSelfInvolved", post.author == viewer || post.likes.any { it.author == viewer } || post.replies.any { it.author == viewer })
    }
}
