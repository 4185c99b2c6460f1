// Stand-in for the backend's team conversation (the service's own account that posts to every user; part of the
// local backend, see LocalServer).
package stubs.server

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One team session with its profile in each language (api/v1/team/profile), its name in a colour. What the team
 * [post]s is kept in order under a seq of its own, the post's number, and served on api/v1/team/messages newest first, a page of
 * page_size at a time, going on after the seq given as cursor.
 */
class Team {

    val sessionId: String = random()
    private val createdAt = now()

    /** The team's name in each language it has a profile in (none until one is set: no team chat then). */
    val names = LinkedHashMap<String, String>()

    private val messages = CopyOnWriteArrayList<JsonObject>()

    /** The team posts [content] as a message of [messageType] (20, a team text) to every user. */
    fun post(content: String, messageType: Int = 20) {
        messages.add(buildJsonObject {
            put("seq", "${messages.size + 1}"); put("received_at", now())
            put("event", buildJsonObject {
                put("content", content); put("lang", "en"); put("message_type", messageType); put("created_at", now())
            })
        })
    }

    fun handle(call: ApiCall): JsonElement? = when {
        call.path.endsWith("api/v1/team/profile") -> buildJsonObject {
            put("session_id", sessionId); put("type", 3); put("created_at", createdAt); put("updated_at", createdAt)
            put("info", buildJsonArray {
                names.forEach { (lang, name) ->
                    add(buildJsonObject {
                        put("avatar_url", ""); put("description", ""); put("lang", lang); put("name", name); put("name_color", "#1F6FEB")
                    })
                }
            })
        }
        call.path.endsWith("api/v1/team/messages") -> {
            if (call.query("team_id") != sessionId) throw ApiException(404, "no such team")
            val newestFirst = messages.reversed()
            val after = call.query("cursor").orEmpty().let { cursor -> newestFirst.indexOfFirst { it.str("seq") == cursor } + 1 }
            buildJsonObject {
                put("session_id", sessionId); put("type", 3)
                put("messages", buildJsonArray { newestFirst.drop(after).take(call.query("page_size")?.toIntOrNull() ?: 20).forEach { add(it) } })
            }
        }
        else -> null
    }
}
