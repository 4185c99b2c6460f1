/*
 * Robolectric tests of the home chat list and the conversation screen that a row opens. Each test
 * talks to a local relay server. Every test first calls chatsWithAMessageFromBob, which signs in,
 * has Bob deliver a message, builds MainActivity and fills the lateinit fields that rowOf,
 * rowTexts and menuOf read, so those helpers work only after it. Rows are found by their visible
 * texts, never by adapter position. Asynchronous effects are checked by polling with
 * ChatsKit.waitFor, both on screen and in ConversationRoomRepo2.
 */
package com.belvivia.moss.home

import android.content.Context
import android.view.ContextMenu
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.repo.ConversationRoomRepo2
import app.repo.DatabaseExecutor
import com.belvivia.moss.AppFlow
import com.belvivia.moss.MainActivity
import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.manager.HistorySyncManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.eventbus.HomeHistorySyncStatus
import com.belvivia.moss.base.model.eventbus.SubscribeStatus
import com.belvivia.moss.contact.ContactsKit
import com.belvivia.moss.contact.ProfileActivity
import com.belvivia.moss.home.conversation.ConversationActivity
import com.belvivia.moss.sdk.nostr.model.Keys
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class HomeTest {

    /**
     * JUnit builds a new instance for each test method, so every test starts its own server on
     * port 18080, and the ChatsKit.server lambda hands out that instance. stop() after each test
     * frees the port for the next instance.
     */
    private val server = LocalServer().start(18080).also { s -> ChatsKit.server = { s } }

    @After
    fun stop() = server.stop()

    /**
     * Set only in chatsWithAMessageFromBob; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity
    private lateinit var list: RecyclerView

    /** Bob's message arrives over the relay while the user is signed in; then the app opens on the Chats tab. */
    private fun chatsWithAMessageFromBob(): Keys {
        val me = ChatsKit.signIn()
        val bob = ChatsKit.addFriend("Bob")
        ChatsKit.sendDirectMessage(bob, me.pubkey, "hi there")
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        list = main.findViewById(R.id.homeList)
        // The failure message is computed before waitFor runs, so a failure shows the list's texts
        // as they were before the wait.
        assertTrue(AppFlow.texts(list).toString(), ChatsKit.waitFor { "hi there" in AppFlow.texts(list) })
        return bob
    }

    /**
     * Only attached child views are searched, so a row scrolled off screen is not found; first
     * throws NoSuchElementException when no row holds the text.
     */
    private fun rowOf(text: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { text in AppFlow.texts(it) }

    /** The texts of the row showing [text], none while no row shows it. */
    private fun rowTexts(text: String) = (0 until list.childCount).map { AppFlow.texts(list.getChildAt(it)) }.firstOrNull { text in it }.orEmpty()

    @Test
    fun aReceivedMessageShowsInTheChatListWithItsUnreadCount() {
        chatsWithAMessageFromBob()
        val row = AppFlow.texts(rowOf("hi there"))
        // Only the first three texts are compared, name, last message and unread count, so any
        // further texts in the row don't affect the check.
        assertEquals(listOf("Bob", "hi there", "1"), row.take(3))
    }

    /** The long-press menu of the chat row showing [text]. */
    private fun menuOf(text: String): ContextMenu {
        // ContextMenuBuilder is a hidden framework class, so it is built by reflection with the
        // activity as its Context; createContextMenu then fills it as a long press would, without
        // showing any window.
        val menu = Class.forName("com.android.internal.view.menu.ContextMenuBuilder")
            .getConstructor(Context::class.java).newInstance(main) as ContextMenu
        rowOf(text).createContextMenu(menu)
        return menu
    }

    @Test
    fun deletingAChatFromItsLongPressMenuTakesItOffTheList() {
        val bob = chatsWithAMessageFromBob()
        val menu = menuOf("hi there")
        // The menu holds exactly these three titles in this order for an unread chat.
        assertEquals(listOf("Read", "Hide", "Delete"), (0 until menu.size()).map { menu.getItem(it).title.toString() })

        // findItem looks an item up by its id, not its position, so this picks the item built with
        // id 3, the one the test expects to be Delete.
        main.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, menu.findItem(3))

        assertTrue(ChatsKit.waitFor { "hi there" !in AppFlow.texts(list) })
        // Deleting keeps the room record, since findRoom still returns it, and only clears its
        // chatting flag.
        assertFalse(ConversationRoomRepo2.findRoom(bob.pubkey)!!.chatting)
    }

    @Test
    fun readInTheLongPressMenuClearsTheUnreadCountAndUnreadBringsItBack() {
        chatsWithAMessageFromBob()
        // Id 1 is Read while the chat has unread messages; the same id turns into Unread once the
        // chat is read, as the next lines check.
        main.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, menuOf("hi there").findItem(1))
        assertTrue(AppFlow.texts(rowOf("hi there")).toString(), ChatsKit.waitFor { "1" !in AppFlow.texts(rowOf("hi there")) })

        val unread = menuOf("hi there").findItem(1)
        assertEquals("Unread", unread.title.toString())
        main.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, unread)
        assertTrue(AppFlow.texts(rowOf("hi there")).toString(), ChatsKit.waitFor { "1" in AppFlow.texts(rowOf("hi there")) })
    }

    @Test
    fun aChatHiddenJustBeforeTheFriendWritesComesBackWithHisMessageUnread() {
        val bob = chatsWithAMessageFromBob()
        ChatsKit.chooseInMenu(rowOf("hi there"), "Hide")
        // The condition never holds, so this waits out the full 200 ms, letting the hide settle
        // before Bob writes again.
        ChatsKit.waitFor(200) { false }
        val van = "quick question about the van"

        ChatsKit.sendDirectMessage(bob, UserManager.getCurrentUser()!!.pubkey, van)

        // The count is 2 because hiding did not clear the first unread message, and Bob's new one
        // adds to it.
        assertTrue(AppFlow.texts(list).toString(), ChatsKit.waitFor { rowTexts(van).take(3) == listOf("Bob", van, "2") })
        assertEquals(false, ConversationRoomRepo2.findRoom(bob.pubkey)!!.isHide)
        // A second check after a 2 s pause catches any later work that hides the row again or
        // changes its count.
        ChatsKit.waitFor(2_000) { false }
        assertEquals(listOf("Bob", van, "2"), rowTexts(van).take(3))
        assertEquals(false, ConversationRoomRepo2.findRoom(bob.pubkey)!!.isHide)
    }

    @Test
    fun aChatHiddenWhileTheUpdateOfItsLeavingIsReadAndSentStaysHidden() {
        val bob = chatsWithAMessageFromBob()
        AppFlow.tap(rowOf("hi there"))
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, ChatsKit.nextStarted()!!).setup()
        assertTrue(ChatsKit.waitFor { "hi there" in AppFlow.texts(chat.get()) })
        // Taken just before leaving, so the wait below can be measured from the moment the delayed
        // read-time update is scheduled.
        val leaving = System.currentTimeMillis()
        chat.pause().stop() // leaving the chat sends its read time a second later
        // Hide is tapped at once, while the database is at earlier work that it ends only after that update has gone out
        val busy = CountDownLatch(1)
        // The queued task blocks until busy is counted down, holding the database executor busy
        // while Hide is chosen.
        DatabaseExecutor.execute { busy.await() }
        ChatsKit.chooseInMenu(rowOf("hi there"), "Hide")
        // Waits until 1.1 s after leaving, 100 ms past the one-second update; for example, if 300
        // ms have already passed, it waits 800 ms.
        ChatsKit.waitFor(leaving + 1_100 - System.currentTimeMillis()) { false }
        busy.countDown()

        ChatsKit.waitFor(2_000) { false }
        // The hide must survive the read-time update that ran before the database got to it.
        assertEquals(true, ConversationRoomRepo2.findRoom(bob.pubkey)!!.isHide)
        assertEquals(emptyList<String>(), rowTexts("hi there"))
    }

    @Test
    fun tappingAChatOpensItsConversationWithTheMessages() {
        val bob = chatsWithAMessageFromBob()
        AppFlow.tap(rowOf("hi there"))

        // Robolectric does not launch started activities itself; nextStarted gives the recorded
        // intent, and the conversation is built from it below.
        val intent = ChatsKit.nextStarted()!!
        assertEquals(ConversationActivity::class.java.name, intent.component?.className)
        assertEquals(bob.pubkey, intent.getStringExtra("pubkey"))
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()
        assertTrue(AppFlow.texts(chat).toString(), ChatsKit.waitFor { "hi there" in AppFlow.texts(chat) })
        // The unread count of the other chats stands apart from the title.
        ChatsKit.sendDirectMessage(ChatsKit.addFriend("Carol"), UserManager.getCurrentUser()!!.pubkey, "ping")
        val (badge, title) = listOf(R.id.toolbar_back_badge, R.id.title_text).map { chat.findViewById<TextView>(it) }
        assertTrue(ChatsKit.waitFor { badge.isShown && badge.text.toString() == "1" })
        // On-screen positions are read only after the decor view is laid out.
        AppFlow.layOutOnScreen(chat.window.decorView)
        // getLocationInWindow fills [x, y]; [0] keeps x.
        val (badgeAt, titleAt) = listOf(badge, title).map { IntArray(2).also(it::getLocationInWindow)[0] }
        // The badge must end strictly before the title starts; for example, a badge at 40 that is
        // 24 wide ends at 64, so the title must start past 64.
        assertTrue("badge at $badgeAt+${badge.width}, title at $titleAt", badgeAt + badge.width < titleAt)
    }

    @Test
    fun aFriendsNewNamePublishedOverTheRelayReplacesTheOldOnTheirChatRowWithoutOpeningTheChat() {
        val bob = chatsWithAMessageFromBob()
        // Viewing Bob's profile subscribes the app to the profiles he publishes; the Chats tab alone holds no such subscription.
        Robolectric.buildActivity(ProfileActivity::class.java, ContactsKit.profileIntent(bob.pubkey)).setup()
        ContactsKit.publishProfile(server, "Bob Lund", user = bob)
        // Texts are compared as whole list elements, so "Bob" !in it passes while "Bob Lund" is
        // shown; both checks together prove the name was replaced, not added.
        assertTrue(AppFlow.texts(list).toString(), ChatsKit.waitFor { rowTexts("hi there").let { "Bob Lund" in it && "Bob" !in it } })
    }

    @Test
    fun aFailedHistorySyncShowsRetryAndATapSyncsAgain() {
        chatsWithAMessageFromBob()
        // A sticky post lets the home screen receive the FAILED status even if it subscribes after
        // the post.
        CoroutineEventBus.postSticky(HomeHistorySyncStatus(SubscribeStatus.FAILED))
        val bar = main.findViewById<android.view.View>(R.id.statusLayout)
        assertTrue(ChatsKit.waitFor { bar.isShown && "Retry on load fail" in AppFlow.texts(bar) })

        AppFlow.tap(bar)

        // Checked right after the tap with no wait, so the tap handler must set manualSync at
        // once.
        assertTrue(HistorySyncManager.manualSync)
        assertTrue(AppFlow.texts(bar).toString(), ChatsKit.waitFor { "Retry on load fail" !in AppFlow.texts(bar) })
    }
}
