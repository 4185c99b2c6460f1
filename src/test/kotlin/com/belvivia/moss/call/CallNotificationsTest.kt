/*
 * Robolectric test that a push for a call the caller cancelled shows a missed-call notification.
 * Its title must be the saved contact's display name, and its text the missed-call string. The
 * contact is saved and read back first, so the expected title is the stored showName. The push is
 * delivered by building NotificationService and calling onMessageReceived directly.
 */
package com.belvivia.moss.call

import android.app.NotificationManager
import android.os.Bundle
import app.repo.ContactRepo
import com.belvivia.moss.base.firebase.NotificationService
import com.belvivia.moss.call.CallKit.await
import com.belvivia.moss.sdk.model.schema.Contact
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import orzs.faawt.ckj_20260322175801.R

@RunWith(RobolectricTestRunner::class)
class CallNotificationsTest {

    @get:Rule
    val server = CallKit.ServerRule()

    @Test
    fun aCancelledCallPushShowsAMissedCallFromTheContact() {
        CallKit.signIn()
        val caller = KeyUtils.generateKeys().pubkey
        ContactRepo.saveContact(Contact().apply { pubkey = caller; type = "friend"; nameLatin = "Bob" })
        val contact = await("the contact saved") { ContactRepo.queryContactItem(caller) }

        val push = Bundle().apply {
            putString("msgType", "7"); putString("chatType", "1"); putString("chatId", caller); putString("username", "")
            putString("content", ""); putString("eventId", "room-1")
            // The extra is a JSON string: callType cancel with duration 0 is the case under test,
            // and its roomID matches the eventId.
            putString("extra", JSONObject().put("duration", 0).put("roomID", "room-1").put("callType", "cancel").toString())
        }
        Robolectric.buildService(NotificationService::class.java).create().get().onMessageReceived(RemoteMessage(push))

        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // firstOrNull stays null until the service posts, which keeps await polling.
        val missed = await("the missed call notification") { notifications.allNotifications.firstOrNull() }
        assertEquals(contact.showName, shadowOf(missed).contentTitle)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.message_tag_missed_call), shadowOf(missed).contentText)
    }
}
