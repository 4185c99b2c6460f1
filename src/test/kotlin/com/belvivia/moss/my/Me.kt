package com.belvivia.moss.my

import com.belvivia.moss.AppFlow
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.req.account.User
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.JsonArray
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer

/** Signs a new account in and waits on the main looper, for the Me and settings tests. */
object Me {

    fun signIn(name: String = "Alice"): User = AppFlow.signIn { this.name = name }.let { UserManager.getCurrentUser()!! }

    fun startProviders() = AppFlow.startProviders()

    fun waitFor(millis: Long = 10_000, done: () -> Boolean): Boolean = AppFlow.until(millis, condition = done)

    /** Builds the activity [from] started last, after checking it is a [T]. */
    fun <T : android.app.Activity> next(from: android.app.Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        org.junit.Assert.assertEquals(type.name, intent?.component?.className)
        return AppFlow.open(type, intent)
    }

    /** The profile (kind 0 content) the relay holds for [pubkey], or null. */
    fun profileOnRelay(server: LocalServer, pubkey: String): JsonObject? {
        val filter = buildJsonObject { put("authors", JsonArray(listOf(JsonPrimitive(pubkey)))); put("kinds", JsonArray(listOf(JsonPrimitive(0)))) }
        val event = server.relay.query(listOf(filter)).firstOrNull() ?: return null
        return Json.parseToJsonElement(event["content"]!!.jsonPrimitive.content).jsonObject
    }
}
