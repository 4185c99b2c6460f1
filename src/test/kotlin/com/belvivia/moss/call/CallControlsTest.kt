/*
 * Robolectric tests of the call screen's controls during a connected call, each checked from the
 * other side. The callee's client must see mute, camera off and unmute, and the picture-in-picture
 * hang-up must reach the callee as NotifyEndCall. Choosing the speaker in the audio popup must
 * route the call there. connectedCall signs in, places the call to a Peer, has the callee's client
 * join the room and waits until CallApp reports connected. ServerRule starts the local server
 * before each test and closes the screens before stopping it.
 */
package com.belvivia.moss.call

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import co.torvavel.model.MediaState
import co.torvavel.settings.FacingMode
import com.belvivia.moss.AppFlow
import com.belvivia.moss.call.CallKit.await
import com.belvivia.moss.call.model.ActionType
import com.belvivia.moss.call.model.ConversationCallAction
import com.belvivia.moss.sdk.nostr.model.CallType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import orzs.faawt.ckj_20260322175801.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class CallControlsTest {

    @get:Rule
    val server = CallKit.ServerRule()

    /**
     * Lazy so the peer's socket opens only when a test first uses it, after the rule has started
     * the server that the socket connects to.
     */
    private val callee by lazy { CallKit.Peer() }

    private fun connectedCall(type: String = CallType.VIDEO.value): Pair<ConversationCallActivity, co.torvavel.CallClient> {
        CallKit.signIn()
        val screen = CallKit.placeCall(type, callee)
        val calleeClient = CallKit.otherSideJoins(screen.dailyRoomUrl!!, camera = true)
        // takeIf turns false into null, which await treats as not yet.
        await("the call to connect") { CallApp.isConnected.takeIf { it } }
        return screen to calleeClient
    }

    /**
     * The caller as the callee's client sees it: the first participant that is not local.
     */
    private fun co.torvavel.CallClient.caller() = participants().all.values.first { !it.info.isLocal }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun muteSwitchCameraCameraOffPipAndItsHangUpReachTheCallee() {
        val (screen, calleeClient) = connectedCall()
        // Bitmaps of the mic and camera buttons while both are on, kept to compare against their
        // drawing once off.
        val drawnOn = listOf(ActionType.MIC, ActionType.CAMERA).map { drawn(screen, it) }

        CallKit.tap(screen, ActionType.MIC)
        // Muting counts only once the callee's client sees the caller's microphone off.
        await("the caller muted") { calleeClient.caller().takeIf { it.media?.microphone?.state == MediaState.off } }
        // Switching cameras is offered while the camera is on.
        AppFlow.tap(screen.findViewById(R.id.conversationCallSwitchCamera))
        await("the back camera") { screen.viewModel.callClient.inputs().camera.settings.facingMode.takeIf { it == FacingMode.environment } }

        CallKit.tap(screen, ActionType.CAMERA)
        await("the caller's camera off") { calleeClient.caller().takeIf { it.media?.camera?.state == MediaState.off } }
        // The buttons show it: mic and camera off. Mic, camera, speaker and hang-up each lie whole on the screen, drawn
        // by its icon alone; switching cameras is gone with the camera.
        assertEquals(listOf(false, false), listOf(ActionType.MIC, ActionType.CAMERA).map { action(screen, it).active })
        // Each off bitmap must differ from its on bitmap, so the change shows in the drawing and
        // not only in the active flag.
        assertEquals(listOf(false, false), listOf(ActionType.MIC, ActionType.CAMERA).map { drawn(screen, it) }.zip(drawnOn) { off, on -> off.sameAs(on) })
        val buttons = screen.binding.conversationCallActionRecycler
        // Counts the buttons whose action view AppFlow finds reachable on screen.
        val reachable = (0 until buttons.childCount).count { AppFlow.reachable(buttons.getChildAt(it).findViewById(R.id.conversationItemCallAction)) }
        // Three checks in one assert: four reachable buttons, no text in the button list, and the
        // switch-camera button hidden.
        assertEquals(listOf(4, emptyList<String>(), false), listOf(reachable, AppFlow.texts(buttons), screen.binding.conversationCallSwitchCamera.isShown))
        CallKit.tap(screen, ActionType.MIC)
        // Unmuting is done only when the callee sees the microphone playable and the mic action is
        // active again.
        await("the caller unmuted") { calleeClient.caller().takeIf { it.media?.microphone?.state == MediaState.playable && action(screen, ActionType.MIC).active } }

        AppFlow.tap(screen.findViewById(R.id.conversationCallPipEnter))
        assertTrue(screen.isInPictureInPictureMode)

        // The small window's own hang-up action ends the call (the screen's buttons are hidden there).
        screen.pipParamsBuilder.build().actions.single().actionIntent.send()
        // The hang-up must reach the callee as NotifyEndCall, and the screen must then be
        // finishing.
        callee.awaitCmd("NotifyEndCall")
        assertTrue(screen.isFinishing)
    }

    @Test
    fun choosingTheSpeakerInTheAudioPopupRoutesTheCallThere() {
        // A voice call, so the speaker button is the one under test.
        val (screen, _) = connectedCall(CallType.VOICE.value)

        CallKit.tap(screen, ActionType.SPEAKER)
        val popup = await("the audio device popup") {
            screen.supportFragmentManager.findFragmentByTag("AudioDeviceSwitchPopFragment") as? AudioDeviceSwitchFragment
        }
        // Waits until the popup's list has laid out rows, since looking for the speaker row
        // earlier finds none.
        CallKit.await("the popup's rows") { popup.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.audioDeviceRecycler)?.takeIf { it.childCount > 0 } }
        val rows = popup.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.audioDeviceRecycler)
        // The speaker row is picked by its label, the video_call_speaker_on string.
        val speakerRow = (0 until rows.childCount).map { rows.getChildAt(it) }.first {
            it.findViewById<android.widget.TextView>(R.id.audioDevice)?.text == screen.getString(R.string.video_call_speaker_on)
        }
        AppFlow.tap(speakerRow.findViewById(R.id.audio_device_item))

        await("the speaker") { screen.viewModel.audioDeviceId.takeIf { it == "SPEAKERPHONE" } }
        // The lambda gives null while the fragment is still attached and true once it is gone.
        CallKit.await("the popup closed") { screen.supportFragmentManager.findFragmentByTag("AudioDeviceSwitchPopFragment")?.let { null } ?: true }
        assertEquals("SPEAKERPHONE", screen.viewModel.audioDeviceId)
        // The speaker button must switch to its enabled icon.
        assertEquals(R.drawable.ic_conversation_call_speaker_enable, action(screen, ActionType.SPEAKER).img)
    }

    /** The button of [type] as drawn on the screen. */
    private fun drawn(screen: ConversationCallActivity, type: ActionType): Bitmap {
        val root = screen.window.decorView
        // The whole window is laid out first, so the button has a real width and height to draw
        // into.
        AppFlow.layOutOnScreen(root)
        // Gives -1 when no entry's action matches. The holder lookup then finds nothing and the !!
        // throws.
        val position = screen.actionHelper!!.bindingAdapter.u!!.indexOfFirst { (it as ConversationCallAction).action == type }
        val button = screen.binding.conversationCallActionRecycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.conversationItemCallAction)
        return Bitmap.createBitmap(button.width, button.height, Bitmap.Config.ARGB_8888).also { button.draw(Canvas(it)) }
    }

    /**
     * The model entry of [type], whose active and img fields the assertions read.
     */
    private fun action(screen: ConversationCallActivity, type: ActionType) =
        screen.actionHelper!!.bindingAdapter.u!!.first { (it as ConversationCallAction).action == type } as ConversationCallAction
}
