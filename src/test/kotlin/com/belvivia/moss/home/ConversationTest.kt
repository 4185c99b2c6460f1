/*
 * Checks the chat screen against a LocalServer: a typed text and its NIP-04 content on the relay,
 * blank input, the toolbar's chat details, one row per synced message, the floating date, the
 * group @ picker, the group title, and a first page that ends inside a burst of messages sharing
 * one second. Chats open through the router as openChatWith does. Messages from others reach the
 * relay either through ChatsKit.sendDirectMessage or, when created_at has to be fixed, signed here
 * and published straight into the relay.
 */
package com.belvivia.moss.home

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.belvivia.moss.AppFlow
import com.belvivia.moss.contact.select.SelectContactActivity
import com.belvivia.moss.home.conversation.ConversationActivity
import com.belvivia.moss.home.conversation.profile.ConversationProfileActivity
import com.belvivia.moss.home.model.DateConversationMessage
import com.belvivia.moss.home.model.IConversationMessage
import app.repo.ConversationRepository
import com.belvivia.moss.sdk.nostr.data.nip.Nip04
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.data.utils.SchnorrUtils
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MessageType
import fr.acinq.secp256k1.Hex
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import com.xiaojinzi.component.impl.Router
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ConversationTest {

    /**
     * A fresh server per test instance, made the one ChatsKit talks to.
     */
    private val server = LocalServer().start(18080).also { s -> ChatsKit.server = { s } }

    @After
    fun stop() = server.stop()

    /** The conversation with [friend] (or the group [groupId]), opened through the router as a contact profile's "Messages" opens it. */
    private fun openChatWith(friend: Keys?, groupId: String? = null): ConversationActivity {
        // For a group, pubkey carries the group id and the PRIVATE_GROUP type extra is added; a
        // friend's chat is routed with no type extra.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val route = Router.with(host).host("conversation").path("/").putString("pubkey", groupId ?: friend!!.pubkey)
        (if (groupId != null) route.putInt("type", ConversationRoomType.PRIVATE_GROUP.value) else route).forward()
        // The router's target is checked to be ConversationActivity before it is built from that
        // intent.
        val intent = ChatsKit.nextStarted()!!
        assertEquals(ConversationActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()
    }

    @Test
    fun aTypedTextIsSentToTheFriendThroughTheRelay() {
        val me = ChatsKit.signIn()
        val bob = ChatsKit.addFriend("Bob")
        val chat = openChatWith(bob)

        // The text ends in a surrogate pair, so the round trip through encryption also covers a
        // character outside the basic plane.
        chat.findViewById<EditText>(R.id.input_edit).setText("hello bob \uD83D\uDE00")
        AppFlow.tap(chat.findViewById(R.id.send_text))

        assertTrue(ChatsKit.waitFor { "hello bob \uD83D\uDE00" in AppFlow.texts(chat) })
        // Sending clears the input.
        assertEquals("", chat.findViewById<EditText>(R.id.input_edit).text.toString())
        // single() requires exactly one event tagged to Bob; its author and decrypted content are
        // then checked.
        val sent = server.relay.query(listOf(ChatsKit.filter("#p" to bob.pubkey))).single()
        assertEquals(me.pubkey, sent["pubkey"]!!.jsonPrimitive.content)
        assertEquals("hello bob \uD83D\uDE00", Nip04.decrypt(sent["content"]!!.jsonPrimitive.content, bob.privkey, me.pubkey))
    }

    @Test
    fun aBlankTextIsNotSent() {
        ChatsKit.signIn()
        val bob = ChatsKit.addFriend("Bob")
        val chat = openChatWith(bob)

        chat.findViewById<EditText>(R.id.input_edit).setText("   ")
        // The 500 ms idle wait lets the input's listeners run; whitespace alone must leave the
        // send button hidden and the relay empty for Bob.
        ChatsKit.waitFor(500) { false }

        assertFalse(chat.findViewById<View>(R.id.send_text).isShown)
        assertTrue(server.relay.query(listOf(ChatsKit.filter("#p" to bob.pubkey))).isEmpty())
    }

    @Test
    fun theToolbarMoreButtonOpensTheChatDetailsOfTheFriend() {
        ChatsKit.signIn()
        val bob = ChatsKit.addFriend("Bob")
        val chat = openChatWith(bob)

        val more = chat.findViewById<ImageView>(R.id.toolbar_more)
        assertTrue("the more icon shows an image", more.drawable != null)
        AppFlow.tap(more)

        val intent = ChatsKit.nextStarted()!!
        assertEquals(ConversationProfileActivity::class.java.name, intent.component?.className)
        val details = Robolectric.buildActivity(ConversationProfileActivity::class.java, intent).setup().get()
        // Waits until all four labels are shown on the details screen at once.
        assertTrue(AppFlow.texts(details).toString(), ChatsKit.waitFor { AppFlow.texts(details).containsAll(listOf("Chat details", "History", "Clear history", "Report spam")) })
    }

    @Test
    fun openingAChatShowsEachMessageOnceUnderThePeersName() {
        val me = ChatsKit.signIn()
        val bob = ChatsKit.addFriend("Bob")
        ChatsKit.sendDirectMessage(bob, me.pubkey, "first from bob")
        ChatsKit.sendDirectMessage(bob, me.pubkey, "second from bob")
        val chat = openChatWith(bob)

        val list = chat.findViewById<RecyclerView>(R.id.message_list)
        assertTrue(ChatsKit.waitFor { "second from bob" in ChatsKit.texts(list) })
        // the relay sync after opening saves both messages again; they must not come back as new rows
        ChatsKit.waitFor(1_000) { false }
        // Each message must appear exactly once after the sync, not twice.
        assertEquals(1, ChatsKit.texts(list).count { it == "first from bob" })
        assertEquals(1, ChatsKit.texts(list).count { it == "second from bob" })
        assertEquals("Bob", chat.findViewById<TextView>(R.id.title_text).text.toString())
        // The date floating over the list's top sits on a chip of its own, not on the bubble text under it.
        val date = chat.findViewById<TextView>(R.id.conversation_date)
        assertTrue(ChatsKit.waitFor { date.isShown })
        assertTrue("the floating date has a background", date.background != null)
    }

    @Test
    fun anAtOpensTheMemberPickerOnceAndTypingOnDoesNotOpenItAgain() {
        ChatsKit.signIn()
        val groupId = ChatsKit.createGroup("Trail crew", ChatsKit.addFriend("Dora"))
        val chat = openChatWith(null, groupId)
        val input = chat.findViewById<EditText>(R.id.input_edit)

        // Typing "@" in a group starts SelectContactActivity; AppFlow.waitFor returns the started
        // intent once there is one.
        input.append("see you @")
        val picker = AppFlow.waitFor(clock = true) { ChatsKit.nextStarted() }
        assertEquals(SelectContactActivity::class.java.name, picker?.component?.className)
        // The picker is left without a choice and the user types on.
        input.append(" at noon")
        // nextStarted takes the intent off the queue, so null here means nothing else was started
        // while typing on.
        ChatsKit.waitFor(1_000) { false }
        assertNull(ChatsKit.nextStarted())
    }

    @Test
    fun aGroupChatOpensUnderTheGroupsName() {
        ChatsKit.signIn()
        val groupId = ChatsKit.createGroup("Trail crew", ChatsKit.addFriend("Dora"))
        val chat = openChatWith(null, groupId)

        val title = chat.findViewById<TextView>(R.id.title_text)
        assertTrue(title.text.toString(), ChatsKit.waitFor { title.text.startsWith("Trail crew") })
    }

    /** [from]'s direct message [text] to [to], dated [createdAt] (seconds), as [from]'s app signs it and the relay gets it. */
    private fun sendDirectMessageAt(from: Keys, to: String, text: String, createdAt: Long) {
        // The message is built as usual, then its id is recomputed over the forced createdAt and
        // Schnorr-signed again over that id, so the relay takes it with this timestamp; publish
        // must return true.
        val made = Event.createDirectMessage(to, text, MessageType.TEXT.value, keys = from)
        val id = Event.generateId(made.pubkey, createdAt, made.kind, made.tags, made.content)
        assertTrue(server.relay.publish(buildJsonObject {
            put("id", Hex.encode(id)); put("pubkey", made.pubkey); put("created_at", createdAt); put("kind", made.kind)
            put("tags", JsonArray(made.tags.map { tag -> JsonArray(tag.map { JsonPrimitive(it) }) })); put("content", made.content)
            put("sig", Hex.encode(SchnorrUtils.sign(id, Hex.decode(from.privkey))))
        }))
    }

    @Test
    fun messagesOfOneSecondThatTheFirstPageCutsAllShowWhenTheChatOpens() {
        val me = ChatsKit.signIn()
        val bob = ChatsKit.addFriend("Bob")
        // Bob forwards 21 messages at once, all in one second, and writes one more the next second.
        val second = System.currentTimeMillis() / 1000
        // 21 messages in one second plus one the next second make 22, the count the repository
        // wait expects.
        val forwarded = (1..21).map { "forwarded $it" }
        forwarded.forEach { sendDirectMessageAt(bob, me.pubkey, it, second) }
        sendDirectMessageAt(bob, me.pubkey, "that's all", second + 1)
        // The chat opens only once a page of up to 50 from offset 0 holds all 22 messages locally.
        assertTrue(ChatsKit.waitFor { ConversationRepository.queryMessagesPage(50, 0, bob.pubkey, false).size == 22 })

        val list = openChatWith(bob).findViewById<RecyclerView>(R.id.message_list)
        // Plaintexts of message rows only, leaving date rows out.
        val shown = { AppFlow.rows(list).filter { it is IConversationMessage && it !is DateConversationMessage }.map { (it as IConversationMessage).conversation.plaintext.orEmpty() } }
        assertTrue(ChatsKit.waitFor { "that's all" in shown() })
        ChatsKit.waitFor(1_000) { false }
        // The first page ends inside the burst's second: the rest of that second comes with it, each message once.
        assertEquals((forwarded + "that's all").sorted(), shown().sorted())
    }
}
