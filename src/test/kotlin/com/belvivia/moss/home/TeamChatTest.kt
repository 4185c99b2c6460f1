/*
 * Covers a team announcement that mixes text and an uploaded image. The stub server gets the
 * team's English name and a post with the image URL between two lines of text; the user then signs
 * in and opens the team row from the Chats list. The chat is checked for three parts with the
 * image in the middle, no other activity started, the title, the list's height, and reachability
 * after a forced layout. A double tap then opens the preview, which shows the same text and image
 * and closes on a tap of its body.
 */
package com.belvivia.moss.home

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.AppFlow
import com.belvivia.moss.MainActivity
import com.belvivia.moss.home.conversation.ConversationActivity
import com.belvivia.moss.home.conversation.ConversationTeamPreviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
class TeamChatTest {

    private val server = LocalServer().start(18080).also { s -> ChatsKit.server = { s } }

    @After
    fun stop() = server.stop()

    @Test
    fun aTeamMessageWithAnImageShowsInTheTeamChatAndADoubleTapPreviewsItsTextAndImage() {
        // The image is uploaded first so that its returned URL can be embedded in the post text.
        val image = ChatsKit.upload("notice.png", ByteArray(100) { 1 })
        server.team.names["en"] = "Moss Team"
        server.team.post("Maintenance tonight at 23:00 $image\nThanks for your patience")
        ChatsKit.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.homeList)
        assertTrue(AppFlow.texts(list).toString(), ChatsKit.waitFor { "Moss Team" in AppFlow.texts(list) })
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Moss Team" in AppFlow.texts(it) }.let(AppFlow::tap)
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, ChatsKit.nextStarted()!!).setup().get()
        // Waits, with the clock option on, until the team list exists and holds three children:
        // the text before the image, the image, and the text after the newline.
        val parts = AppFlow.waitFor(clock = true) { chat.findViewById<RecyclerView>(R.id.teamList)?.takeIf { it.childCount == 3 } }!!
        assertTrue(parts.getChildAt(1).findViewById<View>(R.id.iv_team_mixed_image).isShown)
        // no crash screen; the team's name heads the chat, whose list takes most of the screen
        ChatsKit.waitFor(500) { false }
        // Drains every started Intent into a list of class names; an empty list means nothing else
        // was launched.
        assertEquals(listOf<String?>(), generateSequence { ChatsKit.nextStarted() }.map { it.component?.className }.toList())
        assertEquals("Moss Team", chat.findViewById<TextView>(R.id.toolbar_title).text.toString())
        val screen = chat.window.decorView.height
        // The bound is two thirds of the decor height; at the configured 640dp height, the list
        // must be taller than about 426dp.
        assertTrue("${chat.findViewById<View>(R.id.rv_team).height} of $screen", chat.findViewById<View>(R.id.rv_team).height > screen * 2 / 3)

        // the post and the team's avatar lie clear of the name and time labels
        AppFlow.layOut(chat.window.decorView, chat.resources.displayMetrics.widthPixels, screen)
        assertTrue(AppFlow.reachable(parts))
        // Walks up the parents from the team list to the enclosing messageView, then checks that
        // row's avatar.
        assertTrue(AppFlow.reachable(generateSequence<View>(parts) { it.parent as? View }.first { it.id == R.id.messageView }.findViewById(R.id.conversation_avatar)))
        // the date floating over the list's top sits on a chip of its own, not on the post's text
        val date = chat.findViewById<TextView>(R.id.conversation_date)
        assertTrue("shown ${date.isShown}, background ${date.background}", date.isShown && date.background != null)
        // All four events share one downTime t. Event times of 0, 40, 120 and 160 ms give two taps
        // 80 ms apart, both at point (5,5) of the list.
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0L, MotionEvent.ACTION_UP to 40L, MotionEvent.ACTION_DOWN to 120L, MotionEvent.ACTION_UP to 160L)
            .forEach { (action, at) -> parts.dispatchTouchEvent(MotionEvent.obtain(t, t + at, action, 5f, 5f, 0)) }
        // The Intent is read at once with no wait, so the double tap must have started the preview
        // by the time dispatch returns.
        val intent = ChatsKit.nextStarted()!!
        assertEquals(ConversationTeamPreviewActivity::class.java.name, intent.component?.className)
        val preview = Robolectric.buildActivity(ConversationTeamPreviewActivity::class.java, intent).setup().get()
        val rows = preview.findViewById<RecyclerView>(R.id.rv)
        assertTrue(ChatsKit.waitFor { rows.childCount == 3 })
        // The first text keeps the trailing space that stood before the image URL in the post.
        assertEquals(listOf("Maintenance tonight at 23:00 ", "Thanks for your patience"), AppFlow.texts(preview))
        assertTrue(rows.getChildAt(1).findViewById<View>(R.id.iv_team_mixed_image).isShown)
        AppFlow.tap(preview.findViewById(R.id.body))
        // A tap on the body finishes the preview.
        assertTrue(preview.isFinishing)
    }
}
