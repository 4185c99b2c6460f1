/*
 * Robolectric tests of one-to-one calls. The outgoing cases are placing a voice or a video call.
 * The incoming cases are answering on screen, answering after the camera permission is granted,
 * answering from the notification, declining, and the caller cancelling while it rings. Outgoing
 * tests use CallKit.placeCall and then put a call client into the screen's room. Incoming tests
 * have a peer send CreateCall to the signed-in user, open the call screen from the recorded intent
 * and check the commands the caller then receives. CallApp's isConnected and isCalling flags are
 * read as the app's call state.
 */
package com.belvivia.moss.call

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.widget.TextView
import co.torvavel.CallClient
import co.torvavel.model.MediaState
import com.belvivia.moss.MainActivity
import com.belvivia.moss.call.CallKit.await
import com.belvivia.moss.call.model.ActionType
import com.belvivia.moss.sdk.nostr.model.CallType
import com.xiaojinzi.component.impl.Router
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class OneToOneCallTest {

    /**
     * JUnit applies this rule around each test in the class.
     */
    @get:Rule
    val server = CallKit.ServerRule()

    @Test
    fun aVoiceCallRingsTheCalleeAndRunsTheTimerOnceItJoins() {
        CallKit.signIn()
        val callee = CallKit.Peer()
        // The callee is passed to placeCall so that its pubkey is the one called.
        val screen = CallKit.placeCall(CallType.VOICE.value, callee)

        // A client for the other side joins the room the screen holds. The !! requires the room
        // URL to be set by this point.
        CallKit.otherSideJoins(screen.dailyRoomUrl!!)

        // takeIf turns false into null, so the wait lasts until isConnected is true.
        await("the call to connect") { CallApp.isConnected.takeIf { it } }
        val timer = screen.findViewById<TextView>(orzs.faawt.ckj_20260322175801.R.id.conversationCallDuration)
        // The duration reads as two digits, a colon and two digits, such as "00:01", once the
        // timer runs.
        await("the timer") { timer.text?.toString()?.takeIf { it.matches(Regex("\\d\\d:\\d\\d")) } }
        assertTrue(CallApp.isCalling)
    }

    @Test
    fun aVideoCallSendsTheCallersCameraToTheCallee() {
        CallKit.signIn()
        val callee = CallKit.Peer()
        val screen = CallKit.placeCall(CallType.VIDEO.value, callee)

        // With camera = true the callee's client also sends video, which the caller's screen
        // displays.
        val calleeClient = CallKit.otherSideJoins(screen.dailyRoomUrl!!, camera = true)

        // The callee's client must see the caller as a remote participant whose camera is
        // playable.
        val caller = await("the caller's camera at the callee") {
            calleeClient.participants().all.values.firstOrNull { !it.info.isLocal }?.takeIf { it.media?.camera?.state == MediaState.playable }
        }
        // The caller's microphone must also reach the callee as playable.
        assertEquals(MediaState.playable, caller.media?.microphone?.state)
        // The caller's screen must show the callee as its displayed remote participant.
        await("the callee's video on the caller's screen") { screen.viewModel.dailyState.displayedRemoteParticipant?.participant }
    }

    @Test
    fun anIncomingCallRingsAndAnsweringJoinsTheCallersRoom() {
        val me = CallKit.signIn()
        val caller = CallKit.Peer()
        // chat_id is the signed-in user's pubkey, so the server rings that user. is_video false
        // makes it a voice call.
        caller.send("CreateCall", JSONObject().put("chat_id", me.pubkey).put("is_video", false))
        val room = caller.awaitCmd("CreateCall").getJSONObject("data")

        val intent = CallKit.startedIntent(ConversationCallActivity::class.java)
        // The default is true, so this passes only if the intent explicitly marks the call as
        // incoming.
        assertEquals(false, intent.getBooleanExtra("isOutgoing", true))
        val screen = CallKit.open(ConversationCallActivity::class.java, intent)
        val callerClient = CallKit.otherSideJoins(room.getString("daily_room_url"))

        CallKit.tap(screen, ActionType.ANSWER)

        // The acceptance the caller receives must name the same room that CreateCall returned.
        assertEquals(room.getString("room_id"), caller.awaitCmd("NotifyAcceptCall").getJSONObject("data").getString("room_id"))
        await("the callee in the room") { callerClient.participants().all.values.firstOrNull { !it.info.isLocal } }
        await("the call to connect") { CallApp.isConnected.takeIf { it } }
    }

    @Test
    fun answeringWithTheCameraNotYetAllowedJoinsTheCallOnceItIsGranted() {
        // grant = false leaves permissions ungranted. The next line grants every one this test
        // needs except the camera, so answering must ask for the camera.
        val me = CallKit.signIn(grant = false)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS, "android.permission.MANAGE_OWN_CALLS")
        val caller = CallKit.Peer()
        caller.send("CreateCall", JSONObject().put("chat_id", me.pubkey).put("is_video", false))
        val room = caller.awaitCmd("CreateCall").getJSONObject("data")
        val screen = CallKit.open(ConversationCallActivity::class.java, CallKit.startedIntent(ConversationCallActivity::class.java))
        val callerClient = CallKit.otherSideJoins(room.getString("daily_room_url"))

        CallKit.tap(screen, ActionType.ANSWER)
        // The answer tap must have requested permissions, and the camera must be among them.
        val request = shadowOf(screen).lastRequestedPermission
        assertTrue(Manifest.permission.CAMERA in request.requestedPermissions)
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // An IntArray of zeros means every entry is PERMISSION_GRANTED (0), so the screen is told
        // every permission was granted.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))

        assertEquals(room.getString("room_id"), caller.awaitCmd("NotifyAcceptCall").getJSONObject("data").getString("room_id"))
        await("the callee in the room") { callerClient.participants().all.values.firstOrNull { !it.info.isLocal } }
    }

    @Test
    fun answeringFromTheCallNotificationJoinsTheRingingCall() {
        val me = CallKit.signIn()
        val caller = CallKit.Peer()
        caller.send("CreateCall", JSONObject().put("chat_id", me.pubkey).put("is_video", false))
        val room = caller.awaitCmd("CreateCall").getJSONObject("data")
        CallKit.open(ConversationCallActivity::class.java, CallKit.startedIntent(ConversationCallActivity::class.java))
        val callerClient = CallKit.otherSideJoins(room.getString("daily_room_url"))

        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // The call notification is the first one with actions. Its accept action is the one whose
        // saved intent's data string contains "action=AcceptCall".
        val answer = await("the call notification") { notifications.allNotifications.firstOrNull { it.actions != null } }.actions
            .map { shadowOf(it.actionIntent).savedIntent }.first { it.dataString!!.contains("action=AcceptCall") }
        // MainActivity is built from the accept intent, as tapping that action would open it. The
        // call screen it starts is then taken from the recorded intents.
        Robolectric.buildActivity(MainActivity::class.java, Intent(answer)).setup()
        CallKit.start(ConversationCallActivity::class.java, CallKit.startedIntent(ConversationCallActivity::class.java))

        assertEquals(room.getString("room_id"), caller.awaitCmd("NotifyAcceptCall").getJSONObject("data").getString("room_id"))
        await("the callee in the room") { callerClient.participants().all.values.firstOrNull { !it.info.isLocal } }
    }

    @Test
    fun decliningAnIncomingCallTellsTheCaller() {
        val me = CallKit.signIn()
        val caller = CallKit.Peer()
        // This test rings with is_video true, a video call.
        caller.send("CreateCall", JSONObject().put("chat_id", me.pubkey).put("is_video", true))
        caller.awaitCmd("CreateCall")
        val screen = CallKit.open(ConversationCallActivity::class.java, CallKit.startedIntent(ConversationCallActivity::class.java))

        CallKit.tap(screen, ActionType.REJECT)

        // Declining must send NotifyRejectCall to the caller.
        caller.awaitCmd("NotifyRejectCall")
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aCallTheCallerCancelsWhileRingingClosesTheScreen() {
        val me = CallKit.signIn()
        val caller = CallKit.Peer()
        caller.send("CreateCall", JSONObject().put("chat_id", me.pubkey).put("is_video", false))
        val room = caller.awaitCmd("CreateCall").getJSONObject("data").getString("room_id")
        val screen = CallKit.open(ConversationCallActivity::class.java, CallKit.startedIntent(ConversationCallActivity::class.java))

        // The caller cancels the room it created while the call still rings.
        caller.send("CancelCall", JSONObject().put("room_id", room))

        // The screen must close on its own once the cancel arrives.
        await("the ringing screen to close") { screen.isFinishing.takeIf { it } }
    }
}
