/*
 * Robolectric tests of what a user can do with single messages inside a conversation: the
 * long-press menu's Forward, Copy, Quote, Recall and Delete, the double-tap full-text preview and
 * link taps. Each test signs in, has friends send messages through the local relay, then opens the
 * chat. It opens the chat either through the router from a bare FragmentActivity or by tapping its
 * row in MainActivity's chat list. The popup menu lives in its own window and is found by reading
 * WindowManagerGlobal's views through reflection, while confirm dialogs and the share sheet are
 * found by fragment tag. Results are checked on screen, in events stored on the relay (decrypted
 * with Nip04) and in ConversationRepository. Several tests reopen a chat to prove a recall or
 * delete was stored and is not just shown.
 */
package com.belvivia.moss.home

import android.content.ClipboardManager
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.contact.select.SelectContactActivity
import com.belvivia.moss.home.conversation.ConversationActivity
import com.belvivia.moss.sdk.nostr.data.nip.Nip04
import app.repo.ConversationRepository
import kotlinx.serialization.json.jsonPrimitive
import com.belvivia.moss.home.conversation.ConversationTextPreviewActivity
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.xiaojinzi.component.impl.Router
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.belvivia.moss.toolkit.web.WebActivity
import android.view.WindowManagerGlobal
import org.robolectric.util.ReflectionHelpers
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MessageActionsTest {

    /**
     * A new server starts on port 18080 for each test instance, and ChatsKit.server hands it out;
     * stop() frees the port after each test.
     */
    private val server = LocalServer().start(18080).also { s -> ChatsKit.server = { s } }

    @After
    fun stop() = server.stop()

    /** The conversation with [friend], opened through the router as a chat row opens it, once [text] shows. */
    private fun openChatWith(friend: Keys, text: String): ConversationActivity {
        // The router needs a host activity to forward from. The intent it starts is only recorded,
        // and nextStarted returns it so the conversation can be built from it.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Router.with(host).host("conversation").path("/").putString("pubkey", friend.pubkey).forward()
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, ChatsKit.nextStarted()!!).setup().get()
        // Waiting here lets callers look up bubbles at once.
        assertTrue(ChatsKit.waitFor { text in ChatsKit.texts(chat.findViewById<RecyclerView>(R.id.message_list)) })
        return chat
    }

    /** The text view of the bubble showing [text]. */
    private fun bubble(chat: ConversationActivity, text: String): TextView {
        val list = chat.findViewById<RecyclerView>(R.id.message_list)
        // Rows without a conversation_text view, such as file rows, are dropped by mapNotNull. The
        // match is on the exact full text, unlike the substring checks elsewhere.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .mapNotNull { it.findViewById<TextView>(R.id.conversation_text) }
            .first { it.text.toString() == text }
    }

    /** Long-presses [view] and gives the message menu that pops up (the window holding its rows). */
    private fun longPressMenu(view: View): RecyclerView {
        // The message menu pops up in a window of its own, outside the activity's view tree, so
        // the activity's findViewById cannot reach it.
        view.performLongClick()
        lateinit var rows: RecyclerView
        assertTrue(ChatsKit.waitFor(2_000) {
            // mViews is WindowManagerGlobal's private list of the root view of every window added,
            // read here by reflection.
            val windows = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
            // An rv_content with no children yet does not count, so polling goes on until the
            // menu's rows are bound; the first window that has such rows wins.
            windows.firstNotNullOfOrNull { it.findViewById<RecyclerView>(R.id.rv_content)?.takeIf { r -> r.childCount > 0 } }?.also { rows = it } != null
        })
        return rows
    }

    private fun choose(rows: RecyclerView, title: String) {
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { title in ChatsKit.texts(it) }
            .findViewById<View>(R.id.ll_pop_item).let(com.belvivia.moss.AppFlow::tap)
        // The condition never holds, so this is a 200 ms pause for work the click posts.
        ChatsKit.waitFor(200) { false }
    }

    /**
     * NATIVE graphics mode gives real text measurement and drawing, which the label-width check
     * below depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun copyFromAMessagesLongPressMenuPutsItsTextOnTheClipboard() {
        val me = ChatsKit.signIn()
        val bob = ChatsKit.addFriend("Bob")
        ChatsKit.sendDirectMessage(bob, me.pubkey, "meet at noon")
        val chat = openChatWith(bob, "meet at noon")

        val menu = longPressMenu(bubble(chat, "meet at noon"))
        // A received message offers no Recall; the recall test shows it only on my own messages.
        assertEquals(listOf("Forward", "Copy", "Delete"), ChatsKit.texts(menu))
        // The menu has a solid background: the row under it does not show through.
        assertEquals(android.graphics.PixelFormat.OPAQUE, (menu.parent as View).background?.opacity)
        // Each row is wide enough for its whole label.
        val titles = (0 until menu.childCount).map { menu.getChildAt(it).findViewById<TextView>(R.id.tv_pop_func) }
        // The failure message lists each label's measured width next to its row's actual width.
        assertTrue(titles.joinToString { "${it.text}: ${it.paint.measureText(it.text.toString())} in ${it.width}" },
            titles.all { it.paint.measureText(it.text.toString()) <= it.width })
        choose(menu, "Copy")

        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // If no clip is set, toString on the null text gives "null", so the assertion fails rather
        // than throwing.
        assertEquals("meet at noon", clipboard.primaryClip?.getItemAt(0)?.text.toString())
    }

    @Test
    fun doubleTappingATextBubbleShowsItsFullTextAndATapClosesIt() {
        val me = ChatsKit.signIn()
        val bob = ChatsKit.addFriend("Bob")
        // 40 copies of a 12-character phrase minus the trailing space: 479 characters.
        val long = "a long note ".repeat(40).trim()
        ChatsKit.sendDirectMessage(bob, me.pubkey, long)
        val chat = openChatWith(bob, long)

        val text = bubble(chat, long)
        val t = SystemClock.uptimeMillis()
        // Two taps at 0–40 ms and 120–160 ms after t put the second down 80 ms after the first up,
        // inside the platform's double-tap timeout, at (5, 5) within the bubble.
        listOf(MotionEvent.ACTION_DOWN to 0L, MotionEvent.ACTION_UP to 40L, MotionEvent.ACTION_DOWN to 120L, MotionEvent.ACTION_UP to 160L)
            .forEach { (action, at) -> text.dispatchTouchEvent(MotionEvent.obtain(t, t + at, action, 5f, 5f, 0)) }

        val intent = ChatsKit.nextStarted()!!
        assertEquals(ConversationTextPreviewActivity::class.java.name, intent.component?.className)
        val preview = Robolectric.buildActivity(ConversationTextPreviewActivity::class.java, intent).setup().get()
        assertTrue(ChatsKit.waitFor { preview.findViewById<TextView>(R.id.text_preview).text.toString() == long })
        com.belvivia.moss.AppFlow.tap(preview.findViewById(R.id.preview_container))
        // A tap anywhere on the preview's container finishes the activity at once.
        assertTrue(preview.isFinishing)
    }

    @Test
    fun aLinkInAChatOpensInTheAppsOwnBrowser() {
        val me = ChatsKit.signIn()
        val bob = ChatsKit.addFriend("Bob")
        val url = "https://example.test/menu"
        ChatsKit.sendDirectMessage(bob, me.pubkey, "lunch: $url")
        val chat = openChatWith(bob, "lunch: $url")

        val text = bubble(chat, "lunch: $url")
        // single() requires exactly one ClickableSpan, and its range must cover just the URL, not
        // the "lunch: " before it.
        val spans = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)
        assertEquals(url, text.text.subSequence((text.text as Spanned).getSpanStart(spans.single()), (text.text as Spanned).getSpanEnd(spans.single())).toString())
        // The span's onClick is called directly rather than through a touch on the text.
        spans.single().onClick(text)

        val intent = ChatsKit.nextStarted()!!
        assertEquals(WebActivity::class.java.name, intent.component?.className)
        val browser = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        ChatsKit.waitFor(500) { false }
        // The shadow of the WebView records the last URL passed to loadUrl.
        assertEquals(url, shadowOf(browser.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun forwardingAMessageToAnotherChatSendsItToThatPeer() {
        val me = ChatsKit.signIn()
        val bob = ChatsKit.addFriend("Bob")
        val carol = ChatsKit.addFriend("Carol")
        // Carol writes first, so a chat with her exists before the forward.
        ChatsKit.sendDirectMessage(carol, me.pubkey, "hi from carol")
        ChatsKit.sendDirectMessage(bob, me.pubkey, "pass this on")
        val chat = openChatWith(bob, "pass this on")

        choose(longPressMenu(bubble(chat, "pass this on")), "Forward")

        val intent = ChatsKit.nextStarted()!!
        assertEquals(SelectContactActivity::class.java.name, intent.component?.className)
        val picker = Robolectric.buildActivity(SelectContactActivity::class.java, intent).setup().get()
        assertTrue(ChatsKit.texts(picker).toString(), ChatsKit.waitFor { "Carol" in ChatsKit.texts(picker) })
        val list = picker.findViewById<RecyclerView>(R.id.contactRecycler)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Carol" in ChatsKit.texts(it) }.let(com.belvivia.moss.AppFlow::tap)
        ChatsKit.waitFor(300) { false }
        com.belvivia.moss.AppFlow.tap(picker.findViewById(R.id.selectDone))

        lateinit var confirm: View
        assertTrue(ChatsKit.waitFor {
            // The share sheet is a DialogFragment found by this tag; its dialog and button exist
            // only after it is shown, hence the polling.
            val sheet = picker.supportFragmentManager.findFragmentByTag("ConversationShareService") as? androidx.fragment.app.DialogFragment
            sheet?.dialog?.findViewById<View>(R.id.share_send_confirm)?.also { confirm = it } != null
        })
        com.belvivia.moss.AppFlow.tap(confirm)

        assertTrue(ChatsKit.waitFor {
            // Events tagged with Carol's key must include one whose author is me and whose
            // content, decrypted with Carol's private key and my public key, is the forwarded
            // text.
            server.relay.query(listOf(ChatsKit.filter("#p" to carol.pubkey))).any {
                it["pubkey"]!!.jsonPrimitive.content == me.pubkey &&
                    Nip04.decrypt(it["content"]!!.jsonPrimitive.content, carol.privkey, me.pubkey) == "pass this on"
            }
        })
    }

    @Test
    fun aQuotedFileShowsAboveTheInputUntilItsClearIconIsTapped() {
        val me = ChatsKit.signIn()
        val bob = ChatsKit.addFriend("Bob")
        // Uploads 10 zero bytes under this name; the returned URL becomes the file message's
        // content.
        val url = ChatsKit.upload("plan.txt", ByteArray(10))
        // The file name travels NIP-04 encrypted between Bob's private key and my public key, so
        // "plan.txt" shows only once the app decrypts it.
        ChatsKit.sendDirectMessage(bob, me.pubkey, url, MessageType.FILE, MessageExtra(fileName = Nip04.encrypt("plan.txt", bob.privkey, me.pubkey), fileSize = 10))
        val chat = openChatWith(bob, "plan.txt")
        val list = chat.findViewById<RecyclerView>(R.id.message_list)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "plan.txt" in ChatsKit.texts(it) }

        // File rows have no conversation_text view, so the long press goes to conversation_content
        // rather than through bubble().
        choose(longPressMenu(row.findViewById(R.id.conversation_content)), "Quote")

        val quote = chat.findViewById<View>(R.id.quoted_message)
        assertTrue(ChatsKit.waitFor { quote.isShown })
        val clear = quote.findViewById<ImageView>(R.id.imageClear)
        assertTrue("the clear icon shows an image", clear.drawable != null)
        val (root, text) = chat.window.decorView to quote.findViewById<View>(R.id.textQuote)
        com.belvivia.moss.AppFlow.layOutOnScreen(root)
        // The clear icon's top must lie above the quote text's bottom, and the icon must sit at or
        // past the text's right edge.
        assertTrue("the clear icon lies beside the quote", clear.top < text.bottom && text.right <= clear.left)
        com.belvivia.moss.AppFlow.tap(clear)
        assertFalse(quote.isShown)

        // A reply sent with the quote shows at once, the quoted line with its author under it, on my side.
        choose(longPressMenu(row.findViewById(R.id.conversation_content)), "Quote")
        chat.findViewById<EditText>(R.id.input_edit).setText("see you there")
        com.belvivia.moss.AppFlow.tap(chat.findViewById(R.id.send_text))
        // A lambda so rows are looked up again on every poll, since the list rebinds its views as
        // messages arrive.
        val quoted = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Bob: [File]plan.txt" in ChatsKit.texts(it) } }
        assertTrue(ChatsKit.texts(list).toString(), ChatsKit.waitFor { quoted() != null })
        com.belvivia.moss.AppFlow.layOutOnScreen(root)
        val reply = (0 until list.childCount).map { list.getChildAt(it) }.first { "see you there" in ChatsKit.texts(it) }
        // The quote row must come directly after the reply in adapter order.
        assertEquals(list.getChildAdapterPosition(reply) + 1, list.getChildAdapterPosition(quoted()!!))
        val (replyRight, quoteRight) = listOf(reply.findViewById<View>(R.id.conversation_content), quoted()!!.findViewById(R.id.tvQuote))
            .map { IntArray(2).also(it::getLocationInWindow)[0] + it.width }
        // Equal right edges put the reply and its quote on the same side.
        assertEquals(replyRight, quoteRight)
    }

    @Test
    fun ownFreshMessagesOfferRecallAndARecallDeletesItOnTheRelay() {
        val me = ChatsKit.signIn()
        val bob = ChatsKit.addFriend("Bob")
        ChatsKit.sendDirectMessage(bob, me.pubkey, "hello")
        val chat = openChatWith(bob, "hello")
        chat.findViewById<EditText>(R.id.input_edit).setText("oops wrong chat")
        com.belvivia.moss.AppFlow.tap(chat.findViewById(R.id.send_text))
        // My message is the only event tagged with Bob's key, since Bob's own message is tagged
        // with mine, so single() below holds.
        assertTrue(ChatsKit.waitFor { server.relay.query(listOf(ChatsKit.filter("#p" to bob.pubkey))).isNotEmpty() })
        val sent = server.relay.query(listOf(ChatsKit.filter("#p" to bob.pubkey))).single()["id"]!!.jsonPrimitive.content
        assertTrue(ChatsKit.waitFor { "oops wrong chat" in ChatsKit.texts(chat.findViewById<RecyclerView>(R.id.message_list)) })
        // A 500 ms pause before the long press.
        ChatsKit.waitFor(500) { false }

        val menu = longPressMenu(bubble(chat, "oops wrong chat"))
        // Only the last two items are checked, so the items before them are left open.
        assertEquals(listOf("Copy", "Recall"), ChatsKit.texts(menu).takeLast(2))
        choose(menu, "Recall")
        // Cancel keeps the message; Recall again and Confirm recalls it.
        confirmDelete(chat, R.id.btn_cancel)
        val list = chat.findViewById<RecyclerView>(R.id.message_list)
        // After Cancel, the recall notice must not appear for 1.5 s.
        assertFalse(ChatsKit.waitFor(1_500) { "Message recall inform self" in ChatsKit.texts(list) })
        assertTrue("oops wrong chat" in ChatsKit.texts(list))
        choose(longPressMenu(bubble(chat, "oops wrong chat")), "Recall")
        confirmDelete(chat)

        assertTrue(ChatsKit.waitFor {
            // A kind 5 event referencing the sent id in an "e" tag is the deletion request for it.
            server.relay.query(listOf(ChatsKit.filter("#e" to sent))).any { it["kind"]!!.jsonPrimitive.content == "5" }
        })
        // The notice's re-edit link shows its word.
        assertTrue(ChatsKit.waitFor { chat.getString(R.string.message_recall_re_edit) in ChatsKit.texts(list) })
        recalledAlsoOnceOpenedAgain(chat, "Bob", "oops wrong chat")
    }

    @Test
    fun aRecallInAGroupChatStaysWhenTheChatIsOpenedAgain() {
        ChatsKit.signIn()
        // createGroup also returns the group id; this test does not need it.
        ChatsKit.createGroup("Trail crew", ChatsKit.addFriend("Dora"), ChatsKit.addFriend("Eli"))
        val chat = fromChatList("Trail crew")
        val texts = listOf("I'll get the tickets", "and the snacks", "and the map", "and the stove", "and the tent")
        texts.forEach { text ->
            chat.findViewById<EditText>(R.id.input_edit).setText(text)
            com.belvivia.moss.AppFlow.tap(chat.findViewById(R.id.send_text))
            assertTrue(ChatsKit.waitFor { text in ChatsKit.texts(chat.findViewById<RecyclerView>(R.id.message_list)) })
        }
        ChatsKit.waitFor(500) { false }

        // In a group each recalled id is stored on the relay's OK and again on the kind 5's echo; several recalls give
        // the two stores several chances to meet.
        texts.forEach { text ->
            choose(longPressMenu(bubble(chat, text)), "Recall")
            confirmDelete(chat)
            // Each recall must take its text off the list before the next one starts.
            assertTrue(ChatsKit.waitFor { text !in ChatsKit.texts(chat.findViewById<RecyclerView>(R.id.message_list)) })
        }
        recalledAlsoOnceOpenedAgain(chat, "Trail crew", texts.first())
    }

    /** The chat named [name], opened from its row in the chat list. */
    private fun fromChatList(name: String): ConversationActivity {
        // A fresh MainActivity on every call, so a reopened chat loads its rows again.
        val main = Robolectric.buildActivity(com.belvivia.moss.MainActivity::class.java).setup().get()
        val home = main.findViewById<RecyclerView>(R.id.homeList)
        // A lambda so the lookup runs again on every poll while the list fills.
        val row = { (0 until home.childCount).map { home.getChildAt(it) }.firstOrNull { name in ChatsKit.texts(it) } }
        assertTrue(ChatsKit.texts(home).toString(), ChatsKit.waitFor { row() != null })
        com.belvivia.moss.AppFlow.tap(row()!!)
        return Robolectric.buildActivity(ConversationActivity::class.java, ChatsKit.nextStarted()!!).setup().get()
    }

    /** [text], recalled in [chat], shows as the recall notice with its re-edit view, also once the chat is left and opened again from the chat list. */
    private fun recalledAlsoOnceOpenedAgain(chat: ConversationActivity, name: String, text: String) {
        val notice = "Message recall inform self"
        assertTrue(ChatsKit.texts(chat).toString(), ChatsKit.waitFor { notice in ChatsKit.texts(chat.findViewById<RecyclerView>(R.id.message_list)) })
        // Finishing the chat makes the reopened one a new activity that must load the recall from
        // what was stored.
        chat.finish()
        val list = fromChatList(name).findViewById<RecyclerView>(R.id.message_list)
        assertTrue(ChatsKit.texts(list).toString(), ChatsKit.waitFor { notice in ChatsKit.texts(list) })
        val notices = { (0 until list.childCount).map { list.getChildAt(it) }.filter { notice in ChatsKit.texts(it) } }
        // all() is also true for an empty list; the wait just above ensures at least one notice
        // has been shown.
        assertTrue(ChatsKit.waitFor(1_500) { notices().all { it.findViewById<View>(R.id.tvReEdit).visibility == View.VISIBLE } })
        // The original text must stay absent for 1.5 s after reopening.
        assertFalse(ChatsKit.texts(list).toString(), ChatsKit.waitFor(1_500) { text in ChatsKit.texts(list) })
    }

    /** Taps [button] (Confirm unless told) in the recall/delete dialog the message menu opened. */
    private fun confirmDelete(chat: ConversationActivity, button: Int = R.id.btn_confirm) {
        lateinit var confirm: View
        assertTrue(ChatsKit.waitFor {
            // The recall and delete confirmation is a DialogFragment under this tag; its buttons
            // exist only once its dialog is built.
            val dialog = chat.supportFragmentManager.findFragmentByTag("MessageDeleteDialogFragment") as? androidx.fragment.app.DialogFragment
            dialog?.dialog?.findViewById<View>(button)?.also { confirm = it } != null
        })
        com.belvivia.moss.AppFlow.tap(confirm)
    }

    @Test
    fun aDeletedMessageStaysDeletedWhenTheChatIsOpenedAgain() {
        val me = ChatsKit.signIn()
        val bob = ChatsKit.addFriend("Bob")
        val first = listOf("keep this", "drop this one", "left the keys")
        first.forEach { ChatsKit.sendDirectMessage(bob, me.pubkey, it) }
        val chat = openChatWith(bob, "left the keys")
        val list = chat.findViewById<RecyclerView>(R.id.message_list)

        // Every row view is long-pressed once (Copy) for the message it shows.
        val pressedFor = first.associateBy { bubble(chat, it).also { b -> choose(longPressMenu(b), "Copy") } }
        choose(longPressMenu(bubble(chat, "drop this one")), "Delete")
        confirmDelete(chat)
        assertTrue(ChatsKit.waitFor { "drop this one" !in ChatsKit.texts(list) })
        // More messages come in until a pressed row view shows another message (which views the list takes back varies);
        // its long press deletes the message it shows now.
        val more = mutableListOf<String>()
        // A pressed view now shown with other text is one the list reused for another message.
        val reused = { pressedFor.keys.firstOrNull { it.isShown && it.text.toString() != pressedFor[it] } }
        // At most 8 more messages are sent; if no pressed view is reused by then, the !! below
        // fails.
        while (reused() == null && more.size < 8) {
            more += "one more ${more.size + 1}"
            ChatsKit.sendDirectMessage(bob, me.pubkey, more.last())
            assertTrue(ChatsKit.waitFor { more.last() in ChatsKit.texts(list) })
        }
        val pressed = reused()!!
        val next = pressed.text.toString()
        choose(longPressMenu(pressed), "Delete")
        confirmDelete(chat)
        assertTrue(ChatsKit.texts(list).toString(), ChatsKit.waitFor { next !in ChatsKit.texts(list) })
        chat.finish()

        // Reopens waiting for the last message still expected to be there, skipping the one just
        // deleted.
        val again = openChatWith(bob, (listOf("keep this", "left the keys") + more).last { it != next })
        ChatsKit.waitFor(1_500) { false }
        // After 1.5 s, neither deleted message may show.
        assertFalse(ChatsKit.texts(again.findViewById<RecyclerView>(R.id.message_list)).any { it == "drop this one" || it == next })
    }

    @Test
    fun aRecalledGroupMessageKeepsNoTextInTheStore() {
        ChatsKit.signIn()
        // createGroup returns the group's id, which the store query below uses.
        val groupId = ChatsKit.createGroup("Trail crew", ChatsKit.addFriend("Dora"))
        val chat = fromChatList("Trail crew")
        chat.findViewById<EditText>(R.id.input_edit).setText("the gate code is 4321")
        com.belvivia.moss.AppFlow.tap(chat.findViewById(R.id.send_text))
        val list = chat.findViewById<RecyclerView>(R.id.message_list)
        assertTrue(ChatsKit.waitFor { "the gate code is 4321" in ChatsKit.texts(list) })
        ChatsKit.waitFor(500) { false }
        // The group message's row holds its text in content as well as in plaintext.
        val id = ConversationRepository.queryMessagesPage(50, 0, groupId, false).single { it.plaintext == "the gate code is 4321" }.id!!

        choose(longPressMenu(bubble(chat, "the gate code is 4321")), "Recall")
        confirmDelete(chat)
        // After the recall, the stored row turns into a RECALL type.
        assertTrue(ChatsKit.waitFor { ConversationRepository.getConversation(id)?.type == MessageType.RECALL.value })
        // The recalled row's content is emptied, not just hidden.
        assertEquals("", ConversationRepository.getConversation(id)!!.content)
    }
}
