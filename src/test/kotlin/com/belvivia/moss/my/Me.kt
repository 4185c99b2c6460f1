package com.belvivia.moss.my

import android.os.Looper
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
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

    fun signIn(name: String = "Alice"): User {
        val keys = KeyUtils.generateKeys()
        val user = User(keys.pubkey, keys.privkey).apply { this.name = name }
        UserManager.login(user)
        return UserManager.getCurrentUser()!!
    }

    /** Runs the start-up provider the manifest declares (it sets up WorkManager, which log-out uses), as the system does at start. */
    fun startProviders() {
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "orzs.faawt.ckj_20260322175801.androidx-startup")
    }

    /** Idles the main looper until [done] holds or [millis] pass. */
    fun waitFor(millis: Long = 10_000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + millis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            if (System.currentTimeMillis() > deadline) return false
            Thread.sleep(20)
        }
    }

    /** Builds the activity [from] started last, after checking it is a [T]. */
    fun <T : android.app.Activity> next(from: android.app.Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        org.junit.Assert.assertEquals(type.name, intent?.component?.className)
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The profile (kind 0 content) the relay holds for [pubkey], or null. */
    fun profileOnRelay(server: LocalServer, pubkey: String): JsonObject? {
        val filter = buildJsonObject { put("authors", JsonArray(listOf(JsonPrimitive(pubkey)))); put("kinds", JsonArray(listOf(JsonPrimitive(0)))) }
        val event = server.relay.query(listOf(filter)).firstOrNull() ?: return null
        return Json.parseToJsonElement(event["content"]!!.jsonPrimitive.content).jsonObject
    }
}
