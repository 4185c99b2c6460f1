package com.belvivia.moss.home

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.belvivia.moss.home.conversation.ConversationActivity
import com.xiaojinzi.component.impl.Router
import org.robolectric.Robolectric
import com.belvivia.moss.AppFlow
import com.belvivia.moss.base.manager.GroupOperateManager
import com.belvivia.moss.base.model.eventbus.SubscribeStatus
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.data.Client
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.nostr.model.MessageType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.robolectric.RuntimeEnvironment
import app.repo.GroupKeyRepo
import app.repo.GroupMetadataRepo
import com.belvivia.moss.contact.GroupKit
import stubs.server.LocalServer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue

/** Shared steps of the chats tests: a signed-in account, waiting on the main looper, the texts on a screen. */
object ChatsKit {

    fun signIn(): Keys {
        val keys = KeyUtils.generateKeys()
        AppFlow.signIn(keys)
        waitFor { GroupOperateManager.subscribeStatus == SubscribeStatus.SUCCESS }
        val since = MossSdk.getServerTime()
        waitFor(2_000) { System.currentTimeMillis() / 1000 > since }
        return keys
    }

    /** Runs the main looper, its clock moving with real time, until [condition] holds or [timeoutMs] passes. */
    fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean): Boolean = AppFlow.until(timeoutMs, clock = true, condition = condition)

    fun addFriend(name: String): Keys = AppFlow.addFriend(name)

    /** [from] sends [text] to [to] as the relay's direct message (of [type], with [extra]), the way another account's app does. */
    fun sendDirectMessage(from: Keys, to: String, text: String, type: MessageType = MessageType.TEXT, extra: MessageExtra? = null): Event =
        Event.createDirectMessage(to, text, type.value, extra, keys = from).also { publish(it) }

    /** [from] writes [text] in group [groupId], sealed to the group's key (as held here), the way a member's app sends it. */
    fun sendGroupMessage(from: Keys, groupId: String, text: String) {
        val groupPubkey = GroupKeyRepo.queryGroupKey(groupId)!!.pubkey!!
        val (kind, _, sealed) = Event.createGroupMessageByOriginEvent(groupId, groupPubkey, MessageType.TEXT, text, from)
        publish(Event.createGiftWarp(groupPubkey, kind, sealed, KeyUtils.generateKeys()))
    }

    /** Publishes [event] to the relay as another account's app does, and waits until the relay holds it. */
    private fun publish(event: Event) {
        val client = Client()
        client.publishToRelays(event, listOf(RELAY))
        waitFor { server()?.relay?.query(listOf(filter("ids" to event.id)))?.isNotEmpty() == true }
        client.close()
    }

    /** Uploads [bytes] as [name] the way the sender's app does; the URL the server keeps it under. */
    fun upload(name: String, bytes: ByteArray): String {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", name, bytes.toRequestBody("application/octet-stream".toMediaType())).build()
        val answer = OkHttpClient().newCall(Request.Builder().url("${server()!!.baseUrl}/api/v1/upload").post(body).build())
            .execute().use { it.body!!.string() }
        return Json.parseToJsonElement(answer).jsonObject["data"]!!.jsonObject["fileUrl"]!!.jsonPrimitive.content
    }

    /** A relay filter with one list-valued key per pair, e.g. filter("#p" to pubkey). */
    fun filter(vararg pairs: Pair<String, String>): JsonObject =
        JsonObject(pairs.associate { it.first to JsonArray(listOf(JsonPrimitive(it.second))) })

    var server: () -> LocalServer? = { null }

    const val RELAY = "ws://127.0.0.1:18080/v2/ws"

    /** A group of the signed-in user with [friends], made on the create screen as the contact picker opens it. */
    fun createGroup(name: String, vararg friends: Keys): String {
        GroupKit.confirmCreateScreen(name, *friends)
        var groupId: String? = null
        waitFor { groupId = GroupKeyRepo.queryGroupKeys()?.firstOrNull()?.id; groupId != null && GroupMetadataRepo.getGroupMetadata(groupId!!)?.name == name }
        return groupId!!
    }

    /** The conversation with [pubkey], opened through the router as a chat row opens it. */
    fun openChat(pubkey: String): ConversationActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Router.with(host).host("conversation").path("/").putString("pubkey", pubkey).forward()
        return Robolectric.buildActivity(ConversationActivity::class.java, nextStarted()!!).setup().get()
    }

    /** The item titled [title], tapped in the long-press menu of the chat list's [row]. */
    fun chooseInMenu(row: View, title: String) {
        row.performLongClick()
        val menu = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertTrue(waitFor { menu.isShown && menu.childCount > 0 })
        AppFlow.tap((0 until menu.childCount).map { menu.getChildAt(it).findViewById<View>(android.R.id.title) }.first { title in AppFlow.texts(it) })
    }

    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    fun texts(view: View): List<String> = AppFlow.texts(view)

    fun texts(activity: Activity): List<String> = AppFlow.texts(activity)
}
