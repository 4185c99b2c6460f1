package com.belvivia.moss.home

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.belvivia.moss.home.conversation.ConversationActivity
import com.xiaojinzi.component.impl.Router
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class ConversationTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    @Test
    fun aTypedTextIsSentToTheFriend() {
        ChatsKit.signIn()
        val friend = KeyUtils.generateKeys()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Router.with(host).host("conversation").path("/").putString("pubkey", friend.pubkey).forward()
        val intent = ChatsKit.nextStarted()!!
        assertEquals(ConversationActivity::class.java.name, intent.component?.className)
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()
        ChatsKit.waitFor(2000) { false }
        println("TEXTS " + ChatsKit.texts(chat))
        chat.findViewById<EditText>(R.id.input_edit).setText("hello bob")
        chat.findViewById<android.view.View>(R.id.send_text).performClick()
        ChatsKit.waitFor(3000) { false }
        println("TEXTS " + ChatsKit.texts(chat))
        val f = kotlinx.serialization.json.Json.parseToJsonElement("{\"#p\":[\"${friend.pubkey}\"]}") as kotlinx.serialization.json.JsonObject
        println("EVENTS " + server.relay.query(listOf(f)))
    }
}
