/*
 * Verifies that opening a direct chat marks it read in two places: an encrypted per-peer metadata
 * event the user publishes to the relay, and the local room's lastReadedAt. A friend's message is
 * sent first, and the test waits for its room to exist. It then opens ConversationActivity with
 * the friend's pubkey as an extra and waits for the message text to render.
 */
package com.belvivia.moss.home

import android.content.Intent
import app.repo.ConversationRoomRepo2
import com.belvivia.moss.home.conversation.ConversationActivity
import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.sdk.nostr.model.Event
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class ReadStateTest {

    private val server = LocalServer().start(18080).also { s -> ChatsKit.server = { s } }

    @After
    fun stop() = server.stop()

    @Test
    fun openingAChatMarksItsMessagesReadAndPublishesTheReadTime() {
        val me = ChatsKit.signIn()
        val bob = ChatsKit.addFriend("Bob")
        val message = ChatsKit.sendDirectMessage(bob, me.pubkey, "hi there")
        // The returned flag is not asserted; the room is awaited so that the chat opens onto a
        // room that already holds the message.
        ChatsKit.waitFor { ConversationRoomRepo2.findRoom(bob.pubkey) != null }
        val intent = Intent(RuntimeEnvironment.getApplication(), ConversationActivity::class.java).putExtra("pubkey", bob.pubkey)
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()
        ChatsKit.waitFor { "hi there" in ChatsKit.texts(chat) }

        // Reads the published read time. It queries the relay for the user's events whose d tag is
        // the friend's pubkey, picks the MOSS_USER_METADATA_EXTRA_INFO kind, decrypts its NIP-44
        // content with the user's own key pair, and takes lastReadedAt. The result is 0 when no
        // such event or field exists.
        val published = {
            server.relay.query(listOf(ChatsKit.filter("authors" to me.pubkey, "#d" to bob.pubkey)))
                .firstOrNull { it["kind"]!!.jsonPrimitive.long.toInt() == Event.Kind.MOSS_USER_METADATA_EXTRA_INFO }
                ?.let { Json.parseToJsonElement(Nip44v2.decrypt(it["content"]!!.jsonPrimitive.content, me.privkey, me.pubkey)!!).jsonObject }
                ?.get("lastReadedAt")?.jsonPrimitive?.long ?: 0L
        }
        // The check uses >= because any read time at or after the message's createdAt covers it.
        assertTrue(ChatsKit.waitFor { published() >= message.createdAt })
        assertTrue(ChatsKit.waitFor { (ConversationRoomRepo2.findRoom(bob.pubkey)?.lastReadedAt ?: 0L) >= message.createdAt })
    }
}
