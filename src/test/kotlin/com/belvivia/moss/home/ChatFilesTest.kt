/*
 * Robolectric tests for file and image messages that Bob sends to the signed-in user through the
 * stub server. openChatWith opens the conversation through the Router from a bare host activity,
 * builds the ConversationActivity it started, and waits for a number of message rows. messages()
 * keeps only the laid-out children that contain a conversation_content view. The tests check the
 * file card's text and layout, the tap-to-download-then-details flow, a file already saved on the
 * device, and the preview index of a tapped image.
 */
package com.belvivia.moss.home

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.AppFlow
import com.belvivia.moss.home.conversation.ConversationActivity
import com.belvivia.moss.home.conversation.ConversationFileActivity
import com.belvivia.moss.home.model.ImageConversationMessage
import com.belvivia.moss.media_preview.PreviewActivity
import com.belvivia.moss.sdk.cache.FileCache
import com.belvivia.moss.sdk.nostr.data.nip.Nip04
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.xiaojinzi.component.impl.Router
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ChatFilesTest {

    private val server = LocalServer().start(18080).also { s -> ChatsKit.server = { s } }

    @After
    fun stop() = server.stop()

    /** The conversation with [friend], opened through the router as a chat row opens it, once it shows [count] messages. */
    private fun openChatWith(friend: Keys, count: Int): ConversationActivity {
        // The host activity only serves as the Router's context, and the route's Intent is taken
        // from the started queue.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Router.with(host).host("conversation").path("/").putString("pubkey", friend.pubkey).forward()
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, ChatsKit.nextStarted()!!).setup().get()
        // The check is at least count, among the children currently laid out, not the adapter
        // total.
        assertTrue(ChatsKit.waitFor { messages(chat).size >= count })
        return chat
    }

    private fun messages(chat: ConversationActivity): List<View> {
        val list = chat.findViewById<RecyclerView>(R.id.message_list)
        // Rows without a conversation_content view are left out of the message list.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.conversation_content) != null }
    }

    @Test
    fun aReceivedFileDownloadsOnATapAndTheNextTapShowsItsDetails() {
        val me = ChatsKit.signIn()
        val bob = ChatsKit.addFriend("Bob")
        // 3000 bytes that cycle through 0 to 250, so a saved copy can be compared byte by byte.
        val bytes = ByteArray(3000) { (it % 251).toByte() }
        val url = ChatsKit.upload("report.pdf", bytes)
        // The file name travels encrypted from Bob to the user, and fileSize carries the 3000
        // bytes.
        ChatsKit.sendDirectMessage(bob, me.pubkey, url, MessageType.FILE, MessageExtra(fileName = Nip04.encrypt("report.pdf", bob.privkey, me.pubkey), fileSize = bytes.size.toLong()))
        val chat = openChatWith(bob, 1)
        // 3000 bytes are shown as "3.0 kB", so the size is divided by 1000, and only the first two
        // texts are compared.
        assertEquals(listOf("report.pdf", "3.0 kB"), ChatsKit.texts(messages(chat).last()).take(2))
        // The card lays out its file icon at the start, the name beside it and the size under the name, none over another.
        val root = chat.window.decorView
        // Views need a real layout pass before their window positions and sizes mean anything.
        AppFlow.layOutOnScreen(root)
        val (icon, name, size) = listOf(R.id.file_card_icon, R.id.file_card_name, R.id.file_card_size).map { id ->
            messages(chat).last().findViewById<View>(id).let { v -> IntArray(2).also(v::getLocationInWindow).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        }
        // The icon must end before the name starts, the name must end above the size, and the icon
        // must not overlap the size.
        assertTrue("icon $icon, name $name, size $size", icon.right <= name.left && name.bottom <= size.top && !Rect.intersects(icon, size))

        // the first tap downloads the file; once it is saved, a tap opens its details
        val intent = AppFlow.waitFor(tickMs = 200, clock = true) {
            AppFlow.tap(messages(chat).last().findViewById(R.id.conversation_content))
            shadowOf(chat).nextStartedActivity
        }!!
        assertEquals(ConversationFileActivity::class.java.name, intent.component?.className)
        val details = Robolectric.buildActivity(ConversationFileActivity::class.java, intent).setup().get()
        assertEquals("report.pdf", details.findViewById<TextView>(R.id.name).text.toString())
        // The filePath extra is parsed as a URI and read through the content resolver to compare
        // the saved bytes.
        val saved = details.contentResolver.openInputStream(android.net.Uri.parse(intent.getStringExtra("filePath")))!!.use { it.readBytes() }
        assertArrayEquals(bytes, saved)
        AppFlow.tap(details.findViewById(R.id.open))
        val chooser = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The open button wraps an ACTION_VIEW Intent in a chooser.
        assertEquals(Intent.ACTION_VIEW, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
    }

    @Test
    fun aFileSavedHereSinceItsRowShowedOpensOnTheSecondTap() {
        val me = ChatsKit.signIn()
        val bob = ChatsKit.addFriend("Bob")
        val url = ChatsKit.upload("notes.txt", ByteArray(10))
        ChatsKit.sendDirectMessage(bob, me.pubkey, url, MessageType.FILE)
        val chat = openChatWith(bob, 1)
        // the same file comes to be saved on this phone after its row showed: the first tap takes it from there
        val saved = java.io.File(chat.filesDir, "notes.txt").apply { writeBytes(ByteArray(10)) }
        FileCache.writeFileMap(url, saved.path)
        // The tap waits until the cache resolves the URL to the local path.
        assertTrue(ChatsKit.waitFor { FileCache.getLocalPath(url) != null })
        AppFlow.tap(messages(chat).last().findViewById(R.id.conversation_content))
        // Fixed one-second pause between the two taps.
        ChatsKit.waitFor(1_000) { false }
        AppFlow.tap(messages(chat).last().findViewById(R.id.conversation_content))
        // The details must point at the file written here, not at a new download.
        assertEquals(saved.path, AppFlow.awaitStarted(chat, 2_000)?.getStringExtra("filePath"))
    }

    @Test
    fun tappingTheLastImageInAChatOpensThePreviewAtThatImage() {
        val me = ChatsKit.signIn()
        val bob = ChatsKit.addFriend("Bob")
        // The text message comes first, so the chat holds three messages and openChatWith waits
        // for three.
        ChatsKit.sendDirectMessage(bob, me.pubkey, "two pictures")
        val first = ChatsKit.upload("a.jpg", ByteArray(100) { 1 })
        val second = ChatsKit.upload("b.jpg", ByteArray(100) { 2 })
        ChatsKit.sendDirectMessage(bob, me.pubkey, first, MessageType.IMAGE)
        ChatsKit.sendDirectMessage(bob, me.pubkey, second, MessageType.IMAGE)
        val chat = openChatWith(bob, 3)

        val list = chat.findViewById<RecyclerView>(R.id.message_list)
        // Each view is mapped to its adapter position, and getOrNull returns null for a detached
        // view at position -1, so such rows are not taken as images.
        val images = { messages(chat).filter { AppFlow.rows(list).getOrNull(list.getChildAdapterPosition(it)) is ImageConversationMessage } }
        assertTrue(ChatsKit.waitFor { images().size >= 2 })
        ChatsKit.waitFor(500) { false }
        val row = images().last()
        // This counts the image rows before the tapped one: with text, image, image at positions
        // 0, 1 and 2, the last image has one image before it, so the pager must open at index 1.
        val imagesBefore = AppFlow.rows(list).take(list.getChildAdapterPosition(row)).count { it is ImageConversationMessage }
        AppFlow.tap(row.findViewById(R.id.conversation_content))

        val intent = AppFlow.waitFor { shadowOf(chat).nextStartedActivity }!!
        assertEquals(PreviewActivity::class.java.name, intent.component?.className)
        val preview = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()
        val pager = preview.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        // At least one image must come before the tapped one, or index 0 would pass the check
        // trivially.
        assertTrue(imagesBefore > 0)
        assertTrue("at ${pager.currentItem}, not $imagesBefore", AppFlow.until { pager.currentItem == imagesBefore })
    }
}
