package com.belvivia.moss.base

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import androidx.work.Configuration
import androidx.work.WorkManager
import com.belvivia.moss.base.firebase.FirebaseStringHandler
import com.belvivia.moss.base.firebase.NotificationService
import com.belvivia.moss.base.manager.RelaySyncManager
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.toolkit.ToolsKit.signIn
import com.belvivia.moss.toolkit.ToolsKit.waitFor
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class BackgroundTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aPushedChatMessageIsShownAsANotification() {
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        val data = """{"msgType":1,"chatType":1,"chatId":"c1","username":"Bob","content":"Lunch?","eventId":"e1"}"""
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            org.json.JSONObject(data).let { json -> json.keys().forEach { putString(it, json.get(it).toString()) } }
        }))
        val posted = waitFor { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull() }!!
        assertEquals("Lunch?", shadowOf(posted).contentText.toString())
    }

    @Test
    fun aNewPushTokenIsRegisteredWithThePushBackend() {
        val me = signIn()
        FirebaseStringHandler(0).invoke("token-1")
        assertEquals("token-1", waitFor { server.pushTokens[me.pubkey] })
    }

    @Test
    fun afterBootTheRelayIsFetchedAndPeriodicFetchScheduled() {
        signIn()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        val work = waitFor { WorkManager.getInstance(app).getWorkInfosForUniqueWork("relay-fetch-work").get().takeIf { it.isNotEmpty() } }
        assertEquals(1, work?.size)
        assertTrue(waitFor { NostrClient.isAlive().takeIf { it } } == true)
    }

    @Test
    fun thePeriodicRelayWorkReconnectsTheRelay() {
        signIn()
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }.onFailure { it.printStackTrace() }
        RelaySyncManager.schedulePeriodicFetch()
        assertTrue(waitFor { NostrClient.isAlive().takeIf { it } } == true)
    }
}
