/*
 * Checks the chats tab of MainActivity against the local server: after two friends each send one
 * direct message, the chats badge must read 2. Repeated selection of that tab must then scroll the
 * home list to the next unread chat.
 */
package com.belvivia.moss

import android.os.Looper
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.home.ChatsKit
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class TabsTest {

    /**
     * The server starts when the test class is created, and ChatsKit is pointed at this instance
     * before any helper runs.
     */
    private val server = LocalServer().start(18080).also { s -> ChatsKit.server = { s } }

    @After
    fun stop() = server.stop()

    @Test
    fun theChatsTabCountsUnreadChatsAndItsDoubleTapScrollsToTheNextUnreadChat() {
        val me = ChatsKit.signIn()
        listOf("Bob", "Cleo").forEach { ChatsKit.sendDirectMessage(ChatsKit.addFriend(it), me.pubkey, "hi from $it") }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = main.findViewById<BottomNavigationView>(R.id.navView)
        assertEquals(4, nav.menu.size())
        val chats = nav.menu.getItem(0).itemId
        // Two senders with one message each give two unread chats, hence the badge text "2".
        assertTrue(ChatsKit.waitFor { nav.getBadge(chats)?.run { isVisible && text == "2" } == true })

        val list = main.findViewById<RecyclerView>(R.id.homeList)
        // A 10 px high list fits only a few rows, so a scroll shows up in the first visible
        // position.
        list.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 10)
        // One second of looper time lets the list lay out again at its new height before the taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        repeat(3) { nav.selectedItemId = chats } // a tap, then two double taps: the first unread chat, then the second
        val layout = list.layoutManager as LinearLayoutManager
        assertTrue(ChatsKit.waitFor(2_000) { layout.findFirstVisibleItemPosition() == 2 }) // the search bar row is first
    }
}
