/*
 * Robolectric tests of an incoming call that a Peer starts with CreateCall. The app must track the
 * call in CallParamsHolder and CallApp and post a ringing notification with id 200. That
 * notification must go when the caller cancels, and none may be posted without the notification
 * permission.
 */
package com.belvivia.moss.call

import android.app.NotificationManager
import app.call.manager.CallParamsHolder
import com.belvivia.moss.call.CallKit.await
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CallTrackingTest {

    @get:Rule
    val server = CallKit.ServerRule()

    private val notifications
        get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))

    @Test
    fun anIncomingCallIsTrackedWithARingingNotificationUntilTheCallerCancels() {
        val me = CallKit.signIn()
        val caller = CallKit.Peer()
        caller.send("CreateCall", JSONObject().put("chat_id", me.pubkey).put("is_video", false))
        // The room id comes from the data of the CreateCall reply the peer receives.
        val room = caller.awaitCmd("CreateCall").getJSONObject("data").getString("room_id")
        // The call screen is opened from the intent the app started for the incoming call.
        CallKit.open(ConversationCallActivity::class.java, CallKit.startedIntent(ConversationCallActivity::class.java))

        val ringing = await("the incoming call notification") { notifications.getNotification(200) }
        // The ringing notification offers exactly two actions, Decline then Answer.
        assertEquals(listOf("Decline", "Answer"), ringing.actions.map { it.title.toString() })
        assertEquals(room, CallParamsHolder.callParams?.dailyRoomId)
        assertTrue(CallApp.isCalling)

        caller.send("CancelCall", JSONObject().put("room_id", room))

        await("the notification to go") { notifications.getNotification(200) == null }
    }

    @Test
    fun withoutTheNotificationPermissionAnIncomingCallPostsNoNotification() {
        val me = CallKit.signIn(grant = false)
        val caller = CallKit.Peer()
        caller.send("CreateCall", JSONObject().put("chat_id", me.pubkey).put("is_video", false))
        val room = caller.awaitCmd("CreateCall").getJSONObject("data").getString("room_id")
        // Waiting until the room is tracked shows the call reached the app, so the missing
        // notification below is not just a timing gap.
        await("the call tracked") { CallParamsHolder.callParams?.dailyRoomId?.takeIf { it == room } }
        assertEquals(null, notifications.getNotification(200))
    }
}
