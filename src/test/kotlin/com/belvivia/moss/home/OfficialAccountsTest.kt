/*
 * Checks how official-account pushes over the app socket appear in the Chats list. Each test signs
 * in, waits for the socket, opens MainActivity, pushes through the stub server, and polls the
 * list's texts for a row rendered as [count]name:text. The cases cover a plain count, the 99+ cap,
 * a hidden zero, and a push without a title that must not block later ones.
 */
package com.belvivia.moss.home

import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.AppFlow
import com.belvivia.moss.MainActivity
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class OfficialAccountsTest {

    private val server = LocalServer().start(18080).also { s -> ChatsKit.server = { s } }

    @After
    fun stop() = server.stop()

    private lateinit var me: String
    private lateinit var list: RecyclerView

    /** A signed-in user on the Chats tab, the app socket open. */
    private fun onTheChatsTab() {
        me = ChatsKit.signIn().pubkey
        // The pushes travel over the socket, so the test waits until the server records this user
        // as connected.
        assertTrue(ChatsKit.waitFor { server.calls.connected(me) })
        list = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById(R.id.homeList)
    }

    /**
     * officialAccount reports whether the server sent the push to this user; the assert requires
     * true.
     */
    private fun push(unread: Int, article: JsonObject) = assertTrue(server.calls.officialAccount(me, unread, article))

    /**
     * Polls rather than reading once, because the list updates after the push arrives; returns
     * whether the text appeared in time.
     */
    private fun shows(text: String) = ChatsKit.waitFor { text in AppFlow.texts(list) }

    @Test
    fun anOfficialAccountPushOnTheAppSocketShowsItsUnreadCountInTheChatList() {
        onTheChatsTab()

        push(3, server.calls.article("Moss News", "Hello readers"))

        assertTrue(AppFlow.texts(list).toString(), shows("[3]Moss News:Hello readers"))
    }

    @Test
    fun countsAbove99ShowAs99PlusAndNoUnreadShowsNoCount() {
        onTheChatsTab()

        // publishAt goes from 1000 to 2000, so the second article is the newer one, and the row is
        // expected to show it in place of the first.
        push(120, server.calls.article("Moss News", "First", publishAt = 1_000))
        assertTrue(AppFlow.texts(list).toString(), shows("[99+]Moss News:First"))

        push(0, server.calls.article("Moss News", "Second", publishAt = 2_000))
        assertTrue(AppFlow.texts(list).toString(), shows("Moss News:Second"))
    }

    @Test
    fun aPushWithoutAnArticleTitleIsIgnoredAndTheNextOneStillShows() {
        onTheChatsTab()

        // Removing the title key from the article map gives a push without a title. The next push
        // must still show, with a count of 2 rather than 5.
        push(5, JsonObject(server.calls.article("Moss News", "Lost") - "title"))
        push(2, server.calls.article("Moss News", "Kept"))

        assertTrue(AppFlow.texts(list).toString(), shows("[2]Moss News:Kept"))
    }
}
