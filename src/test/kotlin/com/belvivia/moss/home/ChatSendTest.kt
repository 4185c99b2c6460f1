/*
 * Drives the one-to-one chat's send paths end to end under Robolectric against a LocalServer:
 * text, album photo and video, camera photo, picked file, held voice note, contact card, recall to
 * re-edit, and resend after a failed send. Each test signs in, adds Bob and opens his chat through
 * the router (chatWithBob), acts on the chat's own views, then reads what the relay holds for Bob
 * and decrypts it from Bob's side (sentToBob). Media tests run the upload service; uploadedAndSent
 * then checks that the chat, and the same chat opened again, show the message once as sent, and
 * returns the sent content, which the test downloads and compares with the original bytes. Resend
 * tests stop the first server and start a second one in restarted, which sentToBob and
 * uploadedAndSent then read from.
 */
package com.belvivia.moss.home

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.AppFlow
import com.belvivia.moss.contact.ContactsKit
import com.belvivia.moss.contact.select.SelectContactActivity
import android.widget.EditText
import com.belvivia.moss.home.conversation.ConversationActivity
import com.belvivia.moss.home.conversation.ConversationFragment
import com.belvivia.moss.home.conversation.ResendDialogFragment
import com.belvivia.moss.home.conversation.SendCardDialogFragment
import com.belvivia.moss.home.model.DateConversationMessage
import com.belvivia.moss.home.model.IConversationMessage
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.home.util.RecorderHolder
import com.belvivia.moss.home.widget.MessageStateView
import com.belvivia.moss.sdk.nostr.data.nip.Nip04
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MessageSendState
import com.belvivia.moss.toolkit.ToolsKit
import com.belvivia.moss.toolkit.camera.CaptureActivity
import com.belvivia.moss.toolkit.camera.CaptureResult
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.xiaojinzi.component.impl.Router
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import media.ImageSize
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Before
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer
import java.io.File

/**
 * The fixed screen qualifier gives every test the same window size, which the layout pass in
 * recordVoice uses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ChatSendTest {

    /**
     * Started as a field initialiser, so JUnit's fresh instance per test gives each test its own
     * server; pointing ChatsKit.server at it makes ChatsKit's publish, upload and relay waits use
     * this instance.
     */
    private val server = LocalServer().start(18080).also { s -> ChatsKit.server = { s } }
    /**
     * Set only by resendOnceFailed; null in every test that never resends.
     */
    private var restarted: LocalServer? = null

    /** FileProvider keeps its roots per authority in a static map; each test here has its own data directory. */
    @Before
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Both servers are stopped so the port they share is free for the next test's field
     * initialiser.
     */
    @After
    fun stop() {
        server.stop()
        restarted?.stop()
    }

    /**
     * Set by chatWithBob; sentToBob and every relay filter on bob.pubkey depend on it, so
     * chatWithBob has to run first in each test.
     */
    private lateinit var me: Keys
    private lateinit var bob: Keys

    /** Bob's chat, opened through the router as a contact profile's "Messages" opens it. */
    private fun chatWithBob(): ConversationActivity {
        // signIn returns only once the group subscription succeeded and the wall clock has moved
        // past the server time read after it.
        me = ChatsKit.signIn()
        bob = ChatsKit.addFriend("Bob")
        // The router needs a host activity to start from; Robolectric does not launch the activity
        // it starts, so the intent is taken from the application's started-activity queue and
        // built into a real ConversationActivity.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Router.with(host).host("conversation").path("/").putString("pubkey", bob.pubkey).forward()
        return Robolectric.buildActivity(ConversationActivity::class.java, ChatsKit.nextStarted()!!).setup().get()
    }

    /** Opens the chat's "+" panel and taps the item labelled [label]. */
    private fun tapPanelItem(chat: ConversationActivity, label: String) {
        // The drawable check makes sure the "+" icon is drawn before it is tapped.
        val plus = chat.findViewById<ImageView>(R.id.attach_icon)
        assertTrue(plus.drawable != null)
        AppFlow.tap(plus)
        val panel = chat.findViewById<RecyclerView>(R.id.conversation_more_recyclerx)
        // The panel fills its items after the tap; waiting up to 2 s for children keeps first()
        // below from running on an empty list.
        ChatsKit.waitFor(2_000) { panel.childCount > 0 }
        // first() throws when no item's texts contain label, which fails the test at this point.
        AppFlow.tap((0 until panel.childCount).map { panel.getChildAt(it) }.first { label in ChatsKit.texts(it) })
    }

    /** What the relay holds for Bob from this user: (message type, decrypted content). */
    private fun sentToBob(): List<Pair<String, String>> =
        (restarted ?: server).relay.query(listOf(ChatsKit.filter("#p" to bob.pubkey))).map { event ->
            val type = event["tags"]!!.jsonArray.map { it.jsonArray }.firstOrNull { it[0].jsonPrimitive.content == "msg_type" }?.get(1)?.jsonPrimitive?.content
            // An event with no msg_type tag gives an empty type string; the content is NIP-04
            // decrypted from Bob's side, with his private key and the sender's public key.
            type.orEmpty() to Nip04.decrypt(event["content"]!!.jsonPrimitive.content, bob.privkey, me.pubkey)
        }

    /**
     * Fetches an uploaded file by its URL with a plain client; the body is read whole into a byte
     * array.
     */
    private fun download(url: String): ByteArray =
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    /** The messages of [type] the chat's list shows: (id, send state). */
    private fun shown(c: ConversationActivity, type: Int) =
        AppFlow.rows(c.findViewById(R.id.message_list)).filter { it is IConversationMessage && it !is DateConversationMessage && it.conversation.type == type }
            .map { (it as IConversationMessage).conversation.id to it.conversation.state }

    /** The open chat shows the message [id] of [type] once, marked sent: no upload placeholder or failed copy beside it. */
    private fun assertShownOnceAsSent(chat: ConversationActivity, id: String, type: Int) {
        // A row counts as sent only when its id matches and its state equals
        // MessageSendState.SUCCESS.value.
        val sent = id to MessageSendState.SUCCESS.value
        // The first wait returns as soon as the sent row appears; the 500 ms idle wait after it
        // lets late list updates land before the exact check.
        val showsIt = ChatsKit.waitFor { sent in shown(chat, type) }
        assertTrue(rowsOf(chat), showsIt)
        ChatsKit.waitFor(500) { false }
        // Comparing with listOf(sent) demands exactly one row of that type: an upload placeholder
        // with another id, or the same id in a failed state, makes the list two long and fails.
        assertEquals(rowsOf(chat), listOf(sent), shown(chat, type))
    }

    /**
     * Runs the upload the chat started, then gives the one message of [type] sent to Bob, once the open chat shows it
     * once, as sent; opened again, the chat shows it once.
     */
    private fun uploadedAndSent(chat: ConversationActivity, type: Int): String {
        // The upload the chat queued runs here; the relay waits below depend on this run.
        ToolsKit.runUploadService()
        // The type is compared in its string form, the way the msg_type tag carries it.
        assertTrue(ChatsKit.waitFor { sentToBob().any { it.first == "$type" } })
        // single() requires exactly one event for Bob on the relay in use, so a second publish of
        // the same message fails here.
        val id = (restarted ?: server).relay.query(listOf(ChatsKit.filter("#p" to bob.pubkey))).single()["id"]!!.jsonPrimitive.content
        val shown = { c: ConversationActivity -> shown(c, type).map { it.first } }
        assertShownOnceAsSent(chat, id, type)
        // A second activity built from the same intent loads the chat afresh, so the exact-list
        // check also covers what a reopened chat shows.
        val again = Robolectric.buildActivity(ConversationActivity::class.java, chat.intent).setup().get()
        assertTrue(id + " " + rowsOf(again) + " before: " + rowsOf(chat), ChatsKit.waitFor { id in shown(again) })
        ChatsKit.waitFor(500) { false }
        assertEquals(rowsOf(again), listOf(id), shown(again))
        // The decrypted content is returned; the media tests use it as the URL to download.
        return sentToBob().single { it.first == "$type" }.second
    }

    /** [bytes] saved as the file [name], which the album picker then hands back as its one pick of type [mimeType]. */
    private fun pickInAlbum(chat: ConversationActivity, name: String, mimeType: String, bytes: ByteArray) {
        // The file goes into the chat's cache dir and PictureSelector.result is set before the
        // Album tap, so the picker hands back this single pick with its path, mime type and size.
        val file = File(chat.cacheDir, name).apply { writeBytes(bytes) }
        PictureSelector.result = listOf(LocalMedia().apply { realPath = file.path; this.mimeType = mimeType; size = file.length() })
    }

    /**
     * Dumps each row as ClassName:id/type/state, with "null" for rows that are not messages; used
     * only as assertion messages.
     */
    private fun rowsOf(c: ConversationActivity) = AppFlow.rows(c.findViewById(R.id.message_list))
        .map { it?.javaClass?.simpleName + ":" + (it as? IConversationMessage)?.conversation?.let { m -> m.id + "/" + m.type + "/" + m.state } }.toString()

    @Test
    fun aPhotoPickedFromTheAlbumIsUploadedAndSent() {
        val chat = chatWithBob()
        // Each byte is its index truncated to 8 bits, e.g. index 200 gives -56, so a truncated or
        // reordered download differs.
        val bytes = ByteArray(2048) { it.toByte() }
        pickInAlbum(chat, "beach.jpg", "image/jpeg", bytes)

        tapPanelItem(chat, "Album")

        // An album photo is expected to go out with msg_type 2, and the downloaded file must match
        // byte for byte.
        assertArrayEquals(bytes, download(uploadedAndSent(chat, 2)))
    }

    @Test
    fun aVideoPickedFromTheAlbumIsUploadedAndSent() {
        val chat = chatWithBob()
        // Index times 7, truncated to a byte: index 40 gives 280, stored as 24.
        val bytes = ByteArray(4096) { (it * 7).toByte() }
        pickInAlbum(chat, "waves.mp4", "video/mp4", bytes)

        tapPanelItem(chat, "Album")

        // An album video is expected to go out with msg_type 3.
        assertArrayEquals(bytes, download(uploadedAndSent(chat, 3)))
    }

    @Test
    fun aPhotoTakenWithTheCameraIsUploadedAndSent() {
        val chat = chatWithBob()
        tapPanelItem(chat, "Camera")
        // The Camera item starts CaptureActivity for a result; the test answers that request
        // itself further down.
        val capture = shadowOf(chat).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, capture.intent.component?.className)

        val bytes = ByteArray(4096) { (it * 3).toByte() }
        val shot = File(chat.cacheDir, "shot.jpg").apply { writeBytes(bytes) }
        // The result carries the file, its Uri, its length, a size label and 640x480 dimensions.
        val photo = CaptureResult.ImageResult(shot, Uri.fromFile(shot), shot.length(), "4 KB", ImageSize(640, 480))
        // receiveResult is given the very intent that was started, so the chat's result callback
        // matches the request.
        shadowOf(chat).receiveResult(capture.intent, Activity.RESULT_OK, Intent().putExtra(CaptureActivity.CAPTURE_RESULT, photo))

        // A camera photo goes out with the same msg_type 2 as an album photo.
        assertArrayEquals(bytes, download(uploadedAndSent(chat, 2)))
    }

    @Test
    fun aPickedFileIsUploadedAndSent() {
        val chat = chatWithBob()
        // The authority has to match the app's declared FileProvider, or getUriForFile below
        // fails.
        val authority = "orzs.faawt.ckj_20260322175801.fileprovider"
        val bytes = "minutes of the meeting".toByteArray()
        val doc = File(chat.cacheDir, "minutes.txt").apply { writeBytes(bytes) }

        tapPanelItem(chat, "File")
        val picker = shadowOf(chat).nextStartedActivityForResult
        // The File item opens the system picker with ACTION_GET_CONTENT; the chosen content Uri
        // comes back as the result's data.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val uri = FileProvider.getUriForFile(chat, authority, doc)
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))

        // A picked file is expected to go out with msg_type 11.
        assertArrayEquals(bytes, download(uploadedAndSent(chat, 11)))
    }

    /** Holds "hold to talk" for a recording of [durationMs] (the clip the recorder would write), then releases it. */
    private fun recordVoice(chat: ConversationActivity, durationMs: Long): ByteArray {
        // RECORD_AUDIO is granted on the application before the hold starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        // This tap switches the input into hold-to-talk mode, whose button is count_text.
        AppFlow.tap(chat.findViewById(R.id.select_check_box))
        val holdToTalk = chat.findViewById<View>(R.id.count_text)
        // A layout pass at the decor view's own size gives the button real bounds, which reachable
        // and the touch events below depend on.
        AppFlow.layOut(chat.window.decorView, chat.window.decorView.width, chat.window.decorView.height)
        assertTrue(AppFlow.reachable(holdToTalk))
        // Both events share down as their downTime; the UP event's eventTime is down + durationMs,
        // so the gesture lasts exactly the requested duration.
        val down = SystemClock.uptimeMillis()
        holdToTalk.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 2000f, 0))
        // The recorder is created on ACTION_DOWN; recordingPath is read only after that, and !!
        // fails if it is still unset.
        ChatsKit.waitFor(1_000) { RecorderHolder.recorder != null }
        val path = RecorderHolder.recordingPath!!
        // The test writes the clip itself and registers its duration with
        // ShadowMediaMetadataRetriever, so a duration read of that path returns durationMs as a
        // string.
        val bytes = ByteArray(1500) { (it % 7).toByte() }
        File(path).writeBytes(bytes)
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "$durationMs")
        holdToTalk.dispatchTouchEvent(MotionEvent.obtain(down, down + durationMs, MotionEvent.ACTION_UP, 10f, 2000f, 0))
        return bytes
    }

    @Test
    fun aHeldVoiceRecordingIsUploadedAndSentOnRelease() {
        val chat = chatWithBob()
        // A 3 s clip is accepted and expected to go out with msg_type 6.
        val bytes = recordVoice(chat, 3_000)
        assertArrayEquals(bytes, download(uploadedAndSent(chat, 6)))
    }

    @Test
    fun aVoiceRecordingOfOneSecondIsRefusedAsTooShort() {
        val chat = chatWithBob()
        // A 1 s clip is refused: the latest toast must be the too-short text, and no service start
        // means nothing was queued for upload.
        recordVoice(chat, 1_000)
        ChatsKit.waitFor(500) { false }
        assertEquals(chat.getString(R.string.audio_message_too_short_info), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService())
    }

    @Test
    fun aContactCardPickedFromTheContactsIsSentToTheChat() {
        val chat = chatWithBob()
        val carol = ContactsKit.saveFriend("Carol")
        tapPanelItem(chat, "Contact")
        // The Contact item starts SelectContactActivity, which is built from the intent the chat
        // started.
        ChatsKit.waitFor(2_000) { shadowOf(chat).peekNextStartedActivity() != null }
        val select = Robolectric.buildActivity(SelectContactActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        val list = select.findViewById<RecyclerView>(R.id.contactRecycler)
        ChatsKit.waitFor { "Carol" in ChatsKit.texts(list) }

        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Carol" in ChatsKit.texts(it) }
        // Taps contact_item inside Carol's row when the row has one, otherwise the row itself.
        AppFlow.tap(row.findViewById(R.id.contact_item) ?: row)
        // The confirm dialog is looked up by the tag SelectContactService; the cast fails the test
        // if another fragment holds that tag.
        ChatsKit.waitFor(2_000) { select.supportFragmentManager.findFragmentByTag("SelectContactService") != null }
        val dialog = select.supportFragmentManager.findFragmentByTag("SelectContactService") as SendCardDialogFragment
        // the confirmation names the card (Carol's) and whom it goes to (Bob)
        val shown = { ChatsKit.texts(dialog.requireDialog().window!!.decorView) }
        assertTrue(shown().toString(), ChatsKit.waitFor { shown().any { it.startsWith("[") && it.endsWith("] Carol") } && "Bob" in shown() })
        AppFlow.tap(dialog.requireDialog().findViewById(R.id.sendContactConfirm))

        assertTrue(ChatsKit.waitFor { sentToBob().isNotEmpty() })
        // The card goes out with msg_type 4, its content the URI that EncodingUtils.npubToNostrUri
        // builds from Carol's pubkey.
        assertEquals("4" to EncodingUtils.npubToNostrUri(carol.pubkey), sentToBob().single())
        // Sending the card also finishes the select screen.
        assertTrue(select.isFinishing)
    }

    @Test
    fun aRecalledTextComesBackIntoTheInputForReEditing() {
        val chat = chatWithBob()
        val input = chat.findViewById<EditText>(R.id.input_edit)
        input.setText("see you at five")
        AppFlow.tap(chat.findViewById(R.id.send_text))
        assertTrue(ChatsKit.waitFor { sentToBob().isNotEmpty() })
        // Reads server directly, since this test never starts a second one.
        val sent = server.relay.query(listOf(ChatsKit.filter("#p" to bob.pubkey))).single()["id"]!!.jsonPrimitive.content
        val fragment = chat.supportFragmentManager.fragments.filterIsInstance<ConversationFragment>().single()
        // Recalled once it shows as sent (the relay's OK taken), as from its bubble.
        assertTrue(ChatsKit.waitFor { app.repo.ConversationRepository.getConversation(sent)?.state == com.belvivia.moss.sdk.nostr.model.MessageSendState.SUCCESS.value })

        fragment.recallMessage(sent)
        val list = chat.findViewById<RecyclerView>(R.id.message_list)
        // Looks through the visible rows for a shown tvReEdit view; null until the recalled
        // message's row shows it.
        val reEdit = { (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(R.id.tvReEdit) }.firstOrNull { it.isShown } }
        assertTrue(ChatsKit.texts(list).toString(), ChatsKit.waitFor { reEdit() != null })
        AppFlow.tap(reEdit()!!)

        // Tapping re-edit must put the recalled text back into the input within 2 s.
        assertTrue(ChatsKit.waitFor(2_000) { input.text.toString() == "see you at five" })
    }

    @Test
    fun aPhotoThatFailedWhileTheServerWasDownIsResentFromItsBubble() {
        val chat = chatWithBob()
        val bytes = ByteArray(2048) { (it * 5).toByte() }
        pickInAlbum(chat, "lake.jpg", "image/jpeg", bytes)
        // The server stops before the Album tap and the upload run, so the upload meets a dead
        // server and the bubble ends up with the failed mark resendOnceFailed waits for.
        server.stop()
        tapPanelItem(chat, "Album")
        ToolsKit.runUploadService()
        val dialog = resendOnceFailed(chat)

        assertArrayEquals(bytes, download(uploadedAndSent(chat, 2)))
        // After confirming, the resend dialog is either being removed or no longer added.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    /** Waits for the failed mark on a bubble, starts the servers again, taps the mark and confirms the resend. */
    private fun resendOnceFailed(chat: ConversationActivity): ResendDialogFragment {
        // A bubble counts as failed when its state icon was created from
        // ic_conversation_msg_error; rows without a conversation_state view are skipped.
        val list = chat.findViewById<RecyclerView>(R.id.message_list)
        val failed = { (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<MessageStateView>(R.id.conversation_state) }
            .firstOrNull { it.binding.conversationState.drawable?.let { d -> shadowOf(d).createdFromResId } == R.drawable.ic_conversation_msg_error } }
        assertTrue(ChatsKit.waitFor { failed() != null })

        // The new server takes the same port, becomes ChatsKit.server and is kept in restarted for
        // later relay reads and for stop().
        restarted = LocalServer().start(18080).also { s -> ChatsKit.server = { s } }
        AppFlow.tap(failed()!!)
        // The resend dialog is found by the tag MessageResendDialogFragment, then its confirm
        // button is tapped.
        assertTrue(ChatsKit.waitFor { chat.supportFragmentManager.findFragmentByTag("MessageResendDialogFragment") != null })
        val dialog = chat.supportFragmentManager.findFragmentByTag("MessageResendDialogFragment") as ResendDialogFragment
        AppFlow.tap(dialog.requireDialog().findViewById(R.id.confirm))
        return dialog
    }

    @Test
    fun aTextSentWhileTheRelayWasDownIsMarkedFailedAndResentFromItsBubble() {
        val chat = chatWithBob()
        // The relay is stopped before the text is sent, so the send fails and its bubble gets the
        // failed mark.
        server.stop()
        chat.findViewById<EditText>(R.id.input_edit).setText("are you there")
        AppFlow.tap(chat.findViewById(R.id.send_text))
        resendOnceFailed(chat)

        assertTrue(ChatsKit.waitFor { sentToBob().isNotEmpty() })
        // The text goes out with msg_type 1 and its plain content.
        assertEquals("1" to "are you there", sentToBob().single())
        // The id comes from the restarted server, the only relay that received the message.
        assertShownOnceAsSent(chat, restarted!!.relay.query(listOf(ChatsKit.filter("#p" to bob.pubkey))).single()["id"]!!.jsonPrimitive.content, 1)
    }
}
