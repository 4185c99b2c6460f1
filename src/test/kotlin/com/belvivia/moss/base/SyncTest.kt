package com.belvivia.moss.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.repo.ConversationRepository
import app.repo.GroupKeyRepo
import com.belvivia.moss.AppFlow
import com.belvivia.moss.base.firebase.NotificationService
import com.belvivia.moss.base.manager.ConnectionManager
import com.belvivia.moss.base.manager.HistorySyncManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.contact.ContactsKit
import com.belvivia.moss.contact.group.GroupInfoActivity
import com.belvivia.moss.home.ChatsKit
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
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
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class SyncTest {

    private val server = LocalServer().start(18080).also { s -> ChatsKit.server = { s } }

    @After
    fun stop() = server.stop()

    private fun messages(chatId: String) = ConversationRepository.queryMessagesPage(50, 0, chatId, false).map { it.plaintext }

    @Test
    fun aMessageMissedWhileTheRelayWasDownIsSyncedWhenAPushBringsTheAppBack() {
        val me = ChatsKit.signIn()
        val bob = ChatsKit.addFriend("Bob")
        ChatsKit.sendDirectMessage(bob, me.pubkey, "are you there?")
        assertTrue(ChatsKit.waitFor { "are you there?" in messages(bob.pubkey) && !HistorySyncManager.fetching })

        NostrClient.close()
        assertEquals("FAILED", ConnectionManager.getStatus())
        ChatsKit.sendDirectMessage(bob, me.pubkey, "while you were away")
        val push = """{"msgType":1,"chatType":1,"chatId":"${bob.pubkey}","username":"Bob","content":"New message","eventId":"e1"}"""
        Robolectric.buildService(NotificationService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            JSONObject(push).let { json -> json.keys().forEach { putString(it, json.get(it).toString()) } }
        }))

        assertTrue(ChatsKit.waitFor { "while you were away" in messages(bob.pubkey) })
    }

    @Test
    fun theKeyOfAGroupIWasAddedToWhileSignedOutIsSyncedAtSignIn() {
        AppFlow.startProviders()
        val bob = KeyUtils.generateKeys()
        ContactsKit.signIn(server)
        ContactsKit.saveFriend("Bob", friend = bob)
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity::class.java)
            .putExtra("action", "create").putExtra("pubkeys", arrayOf(bob.pubkey))
        val create = Robolectric.buildActivity(GroupInfoActivity::class.java, intent).setup().get()
        create.findViewById<TextView>(R.id.createGroupName).text = "Hikers"
        create.findViewById<View>(R.id.groupInfoConfirm).performClick()
        var groupId: String? = null
        assertTrue(ChatsKit.waitFor { groupId = GroupKeyRepo.queryGroupKeys()?.firstOrNull()?.id; groupId != null })
        var out = false
        UserManager.logout { out = true }
        assertTrue(ChatsKit.waitFor { out })

        UserManager.login(User(bob.pubkey, bob.privkey))
        assertTrue(ChatsKit.waitFor { GroupKeyRepo.queryGroupKey(groupId) != null })
        assertEquals(server.groups.genPubkey(groupId!!), GroupKeyRepo.queryGroupKey(groupId)?.pubkey)
    }
}
