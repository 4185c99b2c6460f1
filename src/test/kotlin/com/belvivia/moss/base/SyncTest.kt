/*
 * Robolectric tests of how the app catches up on data it missed. The first test covers a direct
 * message sent while the relay client was closed, which must be synced after a push reaches the
 * notification service. The other two cover a group created for Bob while he was signed out: its
 * key, name and members must be stored once Bob signs in through the login screen, or once the app
 * opens with his account already set. Each test runs against its own local stub server on port
 * 18080, built with the test instance and stopped after the test.
 */
package com.belvivia.moss.base

import android.Manifest
import android.app.NotificationManager
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.repo.ConversationRepository
import app.repo.GroupKeyRepo
import app.repo.GroupMemberRepo
import app.repo.GroupMetadataRepo
import com.belvivia.moss.AppFlow
import com.belvivia.moss.MainActivity
import com.belvivia.moss.base.firebase.NotificationService
import com.belvivia.moss.base.manager.ConnectionManager
import com.belvivia.moss.base.manager.HistorySyncManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.contact.ContactsKit
import com.belvivia.moss.contact.GroupKit
import com.belvivia.moss.home.ChatsKit
import com.belvivia.moss.login.LoginActivity
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.Keys
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class SyncTest {

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh server. ChatsKit.server
     * is set to a lambda returning this instance, so the kit's steps talk to the running test's
     * server.
     */
    private val server = LocalServer().start(18080).also { s -> ChatsKit.server = { s } }

    @After
    fun stop() = server.stop()

    /**
     * Reads one page of up to 50 messages from offset 0 and keeps only their plaintext, so the
     * checks compare message text alone.
     */
    private fun messages(chatId: String) = ConversationRepository.queryMessagesPage(50, 0, chatId, false).map { it.plaintext }

    @Test
    fun aMessageMissedWhileTheRelayWasDownIsSyncedWhenAPushBringsTheAppBack() {
        val me = ChatsKit.signIn()
        val bob = ChatsKit.addFriend("Bob")
        ChatsKit.sendDirectMessage(bob, me.pubkey, "are you there?")
        // Waits until the first message is stored and no history fetch is running, so the relay is
        // closed from a settled state.
        assertTrue(ChatsKit.waitFor { "are you there?" in messages(bob.pubkey) && !HistorySyncManager.fetching })

        // The client must report FAILED once closed. The next message is then sent while the app
        // cannot receive it live.
        NostrClient.close()
        assertEquals("FAILED", ConnectionManager.getStatus())
        ChatsKit.sendDirectMessage(bob, me.pubkey, "while you were away")
        val push = """{"msgType":1,"chatType":1,"chatId":"${bob.pubkey}","username":"Bob","content":"New message","eventId":"e1"}"""
        // The push is shown on the service's own thread; it is allowed and waited for below, or it could run on
        // after this test, when Robolectric has no application, and its error would open the crash screen in the next test.
        val app = RuntimeEnvironment.getApplication()
        // Granted so the notification raised by the push can be checked at the end of the test.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The service is built through Robolectric and called directly, as a delivered push would
        // call it. Each key of the JSON payload becomes a string extra of the Bundle that
        // RemoteMessage is made from.
        Robolectric.buildService(NotificationService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            JSONObject(push).let { json -> json.keys().forEach { putString(it, json.get(it).toString()) } }
        }))

        // The missed message being stored shows that the push made the app sync.
        assertTrue(ChatsKit.waitFor { "while you were away" in messages(bob.pubkey) })
        // Waiting for the notification keeps the service's posting thread inside this test.
        assertTrue(ChatsKit.waitFor { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isNotEmpty() })
    }

    /** I create the group "Hikers" with Bob, who is signed out, and sign out; returns Bob's keys and the group. */
    private fun aGroupBobWasAddedToWhileSignedOut(): Pair<Keys, String> {
        AppFlow.startProviders()
        val bob = KeyUtils.generateKeys()
        ContactsKit.signIn(server)
        ContactsKit.saveFriend("Bob", friend = bob)
        GroupKit.confirmCreateScreen("Hikers", bob)
        var groupId: String? = null
        // Polls until a group key is stored, capturing its id inside the predicate. If none
        // appears in time, the assert fails before the !! below.
        assertTrue(ChatsKit.waitFor { groupId = GroupKeyRepo.queryGroupKeys()?.firstOrNull()?.id; groupId != null })
        var out = false
        // Logout reports completion through its callback, and the flag is polled so the helper
        // returns only once the account is signed out.
        UserManager.logout { out = true }
        assertTrue(ChatsKit.waitFor { out })
        return bob to groupId!!
    }

    private fun assertNameAndMembersSynced(groupId: String) {
        // Name and member count are polled separately, since each is stored on its own.
        assertTrue(ChatsKit.waitFor { GroupMetadataRepo.getGroupMetadata(groupId)?.name == "Hikers" })
        // Two members: the creator and Bob, the accounts the helper put in the group.
        assertTrue(ChatsKit.waitFor { GroupMemberRepo.countMembers(groupId) == 2 })
    }

    @Test
    fun signingInThroughTheLoginScreenSyncsTheKeyNameAndMembersOfMyGroups() {
        val (bob, groupId) = aGroupBobWasAddedToWhileSignedOut()
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = screen.get()
        // Bob's hex private key is entered in its nsec encoding, the form this field is given
        // here.
        login.findViewById<EditText>(R.id.etLoginPrivateKey).setText(EncodingUtils.hexToNsec(bob.privkey))
        AppFlow.tap(login.findViewById<View>(R.id.btnNext))

        // awaitStarted gives the intent the login screen started, and that intent must target
        // MainActivity.
        assertEquals(MainActivity::class.java.name, AppFlow.awaitStarted(login)?.component?.className)
        // The stored key's pubkey must equal the one the stub server generated for this group,
        // which shows it was fetched from the server.
        assertEquals(server.groups.genPubkey(groupId), GroupKeyRepo.queryGroupKey(groupId)?.pubkey)
        assertNameAndMembersSynced(groupId)
        // closed before the server stops, as in LoginTest: the dropped relay's error then reaches no screen
        screen.pause().stop().destroy()
    }

    @Test
    fun aGroupIWasAddedToWhileSignedOutHasItsKeyNameAndMembersSyncedWhenTheAppStartsSignedIn() {
        val (bob, groupId) = aGroupBobWasAddedToWhileSignedOut()
        // the account restored as the App start restores it
        UserManager.login(User(bob.pubkey, bob.privkey))
        // MainActivity is opened with the account already set and no login screen in between, so
        // the sync has to start from the main screen.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertNameAndMembersSynced(groupId)
        assertEquals(server.groups.genPubkey(groupId), GroupKeyRepo.queryGroupKey(groupId)?.pubkey)
        val chats = main.findViewById<RecyclerView>(R.id.homeList)
        val listed = ChatsKit.waitFor { "Hikers" in AppFlow.texts(chats) }
        // The list's texts are the assert message, so a failure shows what the chats list held.
        assertTrue(AppFlow.texts(chats).toString(), listed)
    }
}
