/*
 * Tests the app's background paths against the local server: an FCM push that becomes a
 * notification, a new push token sent to the server, relay fetching after boot and from the
 * periodic worker, and the deletion of a disappearing message. Each test signs in first, triggers
 * the path directly (service, handler, broadcast, worker or BurnManager), then polls with waitFor
 * until the expected state appears. waitFor is used with results that become null while the state
 * is not there yet.
 */
package com.belvivia.moss.base

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.repo.ConversationRepository
import com.belvivia.moss.base.firebase.FirebaseStringHandler
import com.belvivia.moss.base.firebase.NotificationService
import com.belvivia.moss.base.manager.BurnManager
import com.belvivia.moss.base.manager.RelaySyncManager
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.BurnCountdownMessage
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.AppFlow.signIn
import com.belvivia.moss.AppFlow.waitFor
import com.google.common.util.concurrent.Futures
import com.google.firebase.messaging.RemoteMessage
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
        // Posting notifications needs this runtime permission on newer API levels, so it is
        // granted up front.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val messaging = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        // Checks that the manifest resolves the messaging action to NotificationService alone;
        // single throws on zero or several matches.
        assertEquals(NotificationService::class.java.name, app.packageManager.queryIntentServices(messaging, 0).single().serviceInfo.name)
        val service = Robolectric.buildService(NotificationService::class.java, messaging).create().get()
        val data = """{"msgType":1,"chatType":1,"chatId":"c1","username":"Bob","content":"Lunch?","eventId":"e1"}"""
        // Every JSON field is copied into the Bundle as a string, since FCM data payloads arrive
        // as string pairs.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            org.json.JSONObject(data).let { json -> json.keys().forEach { putString(it, json.get(it).toString()) } }
        }))
        // The !! fails the test if no notification was posted while waitFor waited.
        val posted = waitFor { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull() }!!
        assertEquals("Lunch?", shadowOf(posted).contentText.toString())
    }

    @Test
    fun aNewPushTokenIsRegisteredWithThePushBackend() {
        val me = signIn()
        // The handler is called directly with a token, without going through Firebase.
        FirebaseStringHandler(0).invoke("token-1")
        // The server records tokens by pubkey, so the value must appear under the signed-in user.
        assertEquals("token-1", waitFor { server.pushTokens[me.pubkey] })
    }

    @Test
    fun afterBootTheRelayIsFetchedAndPeriodicFetchScheduled() {
        signIn()
        // setPackage keeps the boot broadcast to this app's own receivers.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        // takeIf turns false into null, so only a live relay ends the wait.
        assertTrue(waitFor { NostrClient.isAlive().takeIf { it } } == true)
        // The work query can fail or return nothing at first; both become null, so polling
        // continues until the unique work is listed.
        val work = waitFor { runCatching { WorkManager.getInstance(app).getWorkInfosForUniqueWork("relay-fetch-work").get() }.getOrNull()?.takeIf { it.isNotEmpty() } }
        // Exactly one entry under the unique name, so the fetch was scheduled once and not
        // duplicated.
        assertEquals(1, work?.size)
    }

    @Test
    fun thePeriodicRelayWorkReconnectsTheRelay() {
        signIn()
        val executor = Executors.newSingleThreadExecutor()
        // The worker's parameters are built by hand, with one executor for both background and
        // task execution, a factory that makes no workers, and progress and foreground updaters
        // that finish at once.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, Dispatchers.Default, WorkManagerTaskExecutor(executor),
            object : WorkerFactory() { override fun createWorker(c: Context, n: String, p: WorkerParameters) = null },
            { _, _, _ -> Futures.immediateVoidFuture() }, { _, _, _ -> Futures.immediateVoidFuture() })
        // doWork is called inside runBlocking, not through WorkManager, so its result can be
        // checked directly.
        val result = runBlocking { RelaySyncManager.RelayWorker(app, params).doWork() }
        assertEquals(ListenableWorker.Result.success(), result)
        assertTrue(waitFor { NostrClient.isAlive().takeIf { it } } == true)
    }

    @Test
    fun aDisappearingMessageIsDeletedWhenItsTimeIsUp() {
        signIn()
        val id = UUID.randomUUID().toString()
        ConversationRepository.saveConversation(Conversation().apply {
            this.id = id; chatId = "friend"; plaintext = "self-destructing"; type = MessageType.TEXT.value; createdAt = 1L
        }, false)
        // Waits until the saved message can be read back before its countdown starts.
        waitFor { ConversationRepository.getConversation(id) }
        val now = MossSdk.getServerTime()
        // The countdown starts from the server's time, not the device clock, and its start and
        // receipt times are both set to now.
        BurnManager.scheduleCountdown(listOf(BurnCountdownMessage("friend", id, now, now, 5)), true)
        val burnt = waitFor { ConversationRepository.getConversation(id)?.takeIf { it.deletedAt != null } }
        // A burnt message keeps its row, marked by deletedAt, with its text cleared to an empty
        // string.
        assertEquals("", burnt?.plaintext)
    }
}
