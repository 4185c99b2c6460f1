/*
 * Exercises voice-message playback in a chat with a friend, using Robolectric's ShadowMediaPlayer.
 * Each clip is uploaded to the stub server, sent as a voice direct message on the relay, and
 * registered with the shadow player under the path the app saves its download to. Opening the chat
 * through the router records every player the app creates in players, so playing() can tell
 * whether the newest one is running. The tests cover play and stop on taps, the speaker choice
 * from the long-press menu, blocking during a call, a missing file, and moving on to the next
 * unheard clip.
 */
package com.belvivia.moss.home

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Environment
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.belvivia.moss.AppFlow
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.home.conversation.ConversationActivity
import com.belvivia.moss.home.model.VoiceConversationMessage
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.nostr.data.Client
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.nostr.model.VoiceExtra
import com.xiaojinzi.component.impl.Router
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class VoicePlaybackTest {

    private val server = LocalServer().start(18080).also { s -> ChatsKit.server = { s } }
    /**
     * Filled by the create listener set in chatWithBob. Each MediaPlayer the app creates adds its
     * shadow in creation order, so the last entry is the newest.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()

    @After
    fun stop() {
        server.stop()
        // activeSession lives on the shared MossSdk object, so clearing it keeps one test's call
        // state from reaching later tests.
        MossSdk.activeSession = null
    }

    private lateinit var me: Keys
    private lateinit var bob: Keys

    /** Uploads [bytes] as [name] the way Bob's app uploads a recording; the URL the server keeps it under. */
    private fun upload(name: String, bytes: ByteArray): String {
        // Posts a multipart form with the bytes as the part file, typed audio/mp4, then reads
        // data.fileUrl from the JSON reply; any missing key fails the test through !!.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", name, bytes.toRequestBody("audio/mp4".toMediaType())).build()
        val answer = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}/api/v1/upload").post(body).build())
            .execute().use { it.body!!.string() }
        return Json.parseToJsonElement(answer).jsonObject["data"]!!.jsonObject["fileUrl"]!!.jsonPrimitive.content
    }

    /** Bob sends the voice clip at [url]; the file the app saves its download as, which plays for [durationMs] to the player. */
    private fun voiceFromBob(url: String, durationMs: Int = 60_000): String {
        // Publishes a voice direct message signed with the friend's keys, waits until the relay
        // returns an event with its id, then closes the client.
        val client = Client()
        val message = Event.createDirectMessage(me.pubkey, url, MessageType.VOICE.value, VoiceExtra(false, durationMs.toLong()), keys = bob)
        client.publishToRelays(message, listOf(ChatsKit.RELAY))
        ChatsKit.waitFor { server.relay.query(listOf(ChatsKit.filter("ids" to message.id))).isNotEmpty() }
        client.close()
        // The saved path is the app's external Downloads folder plus the URL's last path segment;
        // for example, /files/9/gone.m4a becomes gone.m4a.
        val saved = File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), android.net.Uri.parse(url).lastPathSegment!!)
        // Registers media info for that path with durationMs, so the shadow player has a duration
        // for the file once the app sets it as the data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.path), ShadowMediaPlayer.MediaInfo(durationMs, 0))
        return saved.path
    }

    /** The chat with Bob, opened through the router as a chat row opens it, once it shows [count] voice messages. */
    private fun chatWithBob(count: Int = 1): ConversationActivity {
        // Registered before the chat opens, so every player created from here on lands in players.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        // A bare FragmentActivity hosts the router call; the Intent the router starts is taken
        // from ChatsKit.nextStarted and built into the real chat.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Router.with(host).host("conversation").path("/").putString("pubkey", bob.pubkey).forward()
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, ChatsKit.nextStarted()!!).setup().get()
        // count lets callers wait until more than one voice row is attached.
        assertTrue(ChatsKit.waitFor { voiceRows(chat).size >= count })
        return chat
    }

    private fun signInWithBob() {
        me = ChatsKit.signIn()
        bob = ChatsKit.addFriend("Bob")
    }

    /** Bob sends a voice clip [name] of [bytes] and the chat with him opens; the file the clip is saved as. */
    private fun chatWithAVoiceClipFromBob(name: String, bytes: ByteArray): Pair<ConversationActivity, String> {
        signInWithBob()
        val saved = voiceFromBob(upload(name, bytes))
        return chatWithBob() to saved
    }

    private fun voiceRows(chat: ConversationActivity): List<View> {
        val list = chat.findViewById<RecyclerView>(R.id.message_list)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .filter { AppFlow.rows(list).getOrNull(list.getChildAdapterPosition(it)) is VoiceConversationMessage }
    }

    private fun voiceRow(chat: ConversationActivity): View? = voiceRows(chat).firstOrNull()

    /** The text of the last toast (the speaker toasts show their own layout). */
    private fun toastText(): String = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString()

    /**
     * Only the newest player is checked, so an older player that is still playing is not reported.
     */
    private fun playing(): ShadowMediaPlayer? = players.lastOrNull()?.takeIf { it.isReallyPlaying }

    /** The list takes one tap each half second, as a user taps. */
    private fun tapVoice(chat: ConversationActivity) {
        // Waits 500 ms before every tap, because the list ignores a second tap within half a
        // second.
        ChatsKit.waitFor(500) { false }
        AppFlow.tap(voiceRow(chat)!!.findViewById(R.id.conversation_content))
    }

    /** The bubble's icon: the listening animation while the clip plays, else the still icon. */
    private fun voiceIcon(chat: ConversationActivity): Drawable? = voiceRow(chat)?.findViewById<LottieAnimationView>(R.id.lavVoice)?.drawable

    /** Long-presses the voice bubble and taps the menu row titled [title]. */
    private fun chooseFromMenu(chat: ConversationActivity, title: String) {
        // The menu opens in a separate window, so the loop below searches every root view in
        // WindowManagerGlobal's private mViews list for an rv_content list with rows.
        voiceRow(chat)!!.findViewById<View>(R.id.conversation_content).performLongClick()
        lateinit var rows: RecyclerView
        assertTrue(ChatsKit.waitFor(2_000) {
            val windows = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
            windows.firstNotNullOfOrNull { it.findViewById<RecyclerView>(R.id.rv_content)?.takeIf { r -> r.childCount > 0 } }?.also { rows = it } != null
        })
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { title in ChatsKit.texts(it) }
            .findViewById<View>(R.id.ll_pop_item).let(AppFlow::tap)
        // A condition that is never true makes this a plain 200 ms pause after the menu tap.
        ChatsKit.waitFor(200) { false }
    }

    @Test
    fun tappingAVoiceMessageDownloadsItAndPlaysItUntilTheNextTap() {
        // The bytes repeat 0 to 12 over 1500 bytes, so the downloaded file can be compared with
        // them byte for byte.
        val bytes = ByteArray(1500) { (it % 13).toByte() }
        val (chat, saved) = chatWithAVoiceClipFromBob("hello.m4a", bytes)

        tapVoice(chat)

        assertTrue(ChatsKit.waitFor { playing() != null })
        // The player is fed the saved file, and that file holds exactly the uploaded bytes, so the
        // app plays its own download.
        assertEquals(DataSource.toDataSource(saved), playing()!!.dataSource)
        assertArrayEquals(bytes, File(saved).readBytes())
        // While the clip plays, the icon is a LottieDrawable; after the second tap it goes back to
        // the still ic_voice_listening drawable.
        assertTrue(ChatsKit.waitFor(2_000) { voiceIcon(chat) is LottieDrawable })

        tapVoice(chat)
        assertTrue(ChatsKit.waitFor(2_000) { playing() == null })
        assertTrue(ChatsKit.waitFor(2_000) { voiceIcon(chat)?.let { shadowOf(it).createdFromResId } == R.drawable.ic_voice_listening })
    }

    @Test
    fun theSpeakerChosenInTheMenuIsKeptAndVoiceThenPlaysThroughTheSpeakerOrTheEarpiece() {
        val (chat, _) = chatWithAVoiceClipFromBob("later.m4a", ByteArray(800) { 3 })
        val audio = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager

        chooseFromMenu(chat, "Speaker on")
        // Speaker on sets audioPlayable on the current user, and playback then uses the
        // speakerphone in MODE_NORMAL; Speaker off clears the flag, and playback uses
        // MODE_IN_COMMUNICATION with the speakerphone off.
        assertTrue(UserManager.getCurrentUser()!!.audioPlayable)
        assertEquals(chat.getString(R.string.audio_message_speaker_on_toast), toastText())
        tapVoice(chat)
        assertTrue(ChatsKit.waitFor { playing() != null })
        assertTrue(audio.isSpeakerphoneOn)
        assertEquals(AudioManager.MODE_NORMAL, audio.mode)

        chooseFromMenu(chat, "Speaker off")
        assertFalse(UserManager.getCurrentUser()!!.audioPlayable)
        assertEquals(chat.getString(R.string.audio_message_speaker_off_toast), toastText())
        // Checked at once with no wait: choosing from the menu must already have stopped the clip.
        assertTrue("the menu stops the clip", playing() == null)
        tapVoice(chat)
        assertTrue(ChatsKit.waitFor { playing() != null })
        assertFalse(audio.isSpeakerphoneOn)
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.mode)
    }

    @Test
    fun aVoiceMessageDoesNotPlayDuringACall() {
        val (chat, _) = chatWithAVoiceClipFromBob("during.m4a", ByteArray(500) { 5 })
        // With activeSession set, a tap must only show the call-block toast and create no player.
        MossSdk.activeSession = Pair("someone", "room")

        tapVoice(chat)

        assertEquals(chat.getString(R.string.video_call_toast_feature_block), ShadowToast.getTextOfLatestToast())
        assertTrue(players.isEmpty())
    }

    @Test
    fun aClipTheServerNoLongerHoldsDoesNotPlayAndItsBubbleStaysStill() {
        signInWithBob()
        // No file was uploaded under this URL, so the app's download of it fails.
        voiceFromBob("${server.baseUrl}/files/9/gone.m4a")
        val chat = chatWithBob()

        tapVoice(chat)

        // the clip counts as finished once the failed download comes back
        val list = chat.findViewById<RecyclerView>(R.id.message_list)
        // single() requires exactly one voice item among the adapter rows, and that item must
        // reach FINISHED even though no player was created.
        assertTrue(ChatsKit.waitFor { AppFlow.rows(list).filterIsInstance<VoiceConversationMessage>().single().playState == VoiceConversationMessage.FINISHED })
        assertTrue(players.isEmpty())
        assertTrue(ChatsKit.waitFor(2_000) { voiceIcon(chat)?.let { shadowOf(it).createdFromResId } == R.drawable.ic_voice_listening })
    }

    @Test
    fun whenAClipEndsTheNextUnheardClipFromThePeerPlays() {
        signInWithBob()
        // The first clip is registered as lasting 1000 ms, so it ends soon after it starts
        // playing.
        voiceFromBob(upload("first.m4a", ByteArray(400) { 1 }), durationMs = 1_000)
        // Time is counted in whole seconds; waiting until the clock passes the send second gives
        // the second clip a later second than the first.
        val sent = System.currentTimeMillis() / 1000
        ChatsKit.waitFor(2_000) { System.currentTimeMillis() / 1000 > sent }
        val second = voiceFromBob(upload("second.m4a", ByteArray(400) { 2 }))
        val chat = chatWithBob(2)

        tapVoice(chat)

        // Two players mean the first clip played and a new player was created for the next clip;
        // the one playing must be fed the second file.
        assertTrue(ChatsKit.waitFor { players.size == 2 && playing() != null })
        assertEquals(DataSource.toDataSource(second), playing()!!.dataSource)
    }
}
