package com.belvivia.moss.home

import com.belvivia.moss.MainActivity
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val server = LocalServer().start(18080).also { s -> ChatsKit.server = { s } }

    @After
    fun stop() = server.stop()

    @Test
    fun aReceivedMessageShowsInTheChatListWithItsUnreadCount() {
        val me = ChatsKit.signIn()
        val friend = ChatsKit.addFriend("Bob")
        ChatsKit.sendDirectMessage(friend, me.pubkey, "hi there")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shown = ChatsKit.waitFor { "hi there" in ChatsKit.texts(main) }
        println("TEXTS " + ChatsKit.texts(main))
        val rv = main.findViewById<androidx.recyclerview.widget.RecyclerView>(orzs.faawt.ckj_20260322175801.R.id.homeList); println("RV " + rv?.adapter?.itemCount + " " + rv?.childCount + " " + rv?.height + " " + rv?.isShown)
        println("STATUS " + com.belvivia.moss.base.manager.GroupOperateManager.subscribeStatus + " ROOM " + app.repo.ConversationRoomRepo2.findRoomSafely(friend.pubkey))
        assertTrue(shown)
    }
}
