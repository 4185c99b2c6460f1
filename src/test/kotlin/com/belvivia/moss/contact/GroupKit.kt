package com.belvivia.moss.contact

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.group.api.GroupRepository
import app.repo.GroupMetadataRepo
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.contact.group.GroupInfoActivity
import com.belvivia.moss.sdk.model.req.GroupMetadataLatestReq
import com.belvivia.moss.sdk.nostr.model.Keys
import kotlinx.coroutines.runBlocking
import com.belvivia.moss.AppFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import orzs.faawt.ckj_20260322175801.R

/** Shared steps of the group tests: a group made on the create screen, the server's view of it, another account. */
object GroupKit {

    /** Creates a group on the create screen, as the contact picker opens it with the picked friends. */
    fun createGroup(name: String, vararg friends: Keys, requireReview: Boolean = false): String {
        confirmCreateScreen(name, *friends, requireReview = requireReview)
        var groupId: String? = null
        ContactsKit.waitUntil {
            groupId = serverGroups().lastOrNull()?.groupId
            groupId != null && GroupMetadataRepo.getGroupMetadata(groupId)?.name == name
        }
        return groupId!!
    }

    /** Fills in the create screen, as the contact picker opens it with the picked friends, and confirms it. */
    fun confirmCreateScreen(name: String, vararg friends: Keys, requireReview: Boolean = false) {
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity::class.java)
            .putExtra("action", "create").putExtra("pubkeys", friends.map { it.pubkey }.toTypedArray())
        val create = Robolectric.buildActivity(GroupInfoActivity::class.java, intent).setup().get()
        create.findViewById<TextView>(R.id.createGroupName).text = name
        if (requireReview) AppFlow.tap(create.findViewById(R.id.groupApproval))
        AppFlow.tap(create.findViewById<View>(R.id.groupInfoConfirm))
    }

    /** The groups the signed-in account belongs to, as the server lists them. */
    fun serverGroups() =
        runBlocking { GroupRepository.resolveService().metadataLatest(body = GroupMetadataLatestReq(null)).data!!.metadataList }

    /** When [switchTo] last signed an account in. */
    private var signedInAt = 0L

    /** Signs the current account out and [user] in, as switching accounts on one device does. */
    fun switchTo(user: Keys, server: stubs.server.LocalServer? = null) {
        // signing out stops the burn countdown's WorkManager job: WorkManager is set up at start as the app's provider does,
        // or the sign-out stops there and leaves the first account's fetches running into the next one's database
        AppFlow.startProviders()
        // the history sync of the account signed in here last has started (once its subscriptions are open) and ended: one
        // still running, or starting late, would make the next account's sign-in skip its own
        val sync = com.belvivia.moss.base.manager.HistorySyncManager
        assertTrue(AppFlow.until(30_000) { sync.fetchStartTime >= signedInAt && !sync.fetching })
        // the next account signs in once the first one's database is closed, as the app's account switch does in logout's callback
        var released = false
        UserManager.logout { released = true }
        AppFlow.until { released }
        val account = com.belvivia.moss.sdk.model.req.account.User(user.pubkey, user.privkey)
        signedInAt = System.currentTimeMillis()
        UserManager.login(account)
        server?.let { account.botKey = it.botPubkey }
    }

    /** The owner picks Bob as the new owner; Bob then opens the transfer screen the transfer message leads to. */
    fun transferScreenOfBob(server: stubs.server.LocalServer): Triple<Keys, String, com.belvivia.moss.contact.group.GroupTransferActivity> {
        val me = ContactsKit.signIn(server)
        val bob = ContactsKit.saveFriend("Bob")
        val groupId = GroupKit.createGroup("Hikers", bob)
        val manage = Robolectric.buildActivity(com.belvivia.moss.contact.group.GroupManageActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), com.belvivia.moss.contact.group.GroupManageActivity::class.java).putExtra("groupId", groupId)).setup().get()
        val transferRow = manage.findViewById<View>(R.id.transfer)
        assertTrue(ContactsKit.waitUntil { transferRow.isShown })
        AppFlow.tap(transferRow)
        val pickIntent = ContactsKit.waitUntil { shadowOf(manage).peekNextStartedActivity() != null }.let { shadowOf(manage).nextStartedActivity }
        assertEquals("group_transfer", pickIntent.getStringExtra("selectAction"))
        val select = Robolectric.buildActivity(com.belvivia.moss.contact.select.SelectContactActivity::class.java, pickIntent).setup().get()
        val list = select.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.contactRecycler)
        assertTrue(ContactsKit.waitUntil { ContactsKit.texts(list).contains("Bob") })
        AppFlow.tap((0 until list.childCount).map { list.getChildAt(it) }.first { ContactsKit.texts(it).contains("Bob") })
        AppFlow.tap(select.findViewById(R.id.selectDone))
        val picked = shadowOf(select).resultIntent
        assertEquals(listOf(bob.pubkey), picked?.getStringArrayExtra("selectedPubkeys")?.toList())
        shadowOf(manage).receiveResult(pickIntent, android.app.Activity.RESULT_OK, picked)
        val applyId = ContactsKit.waitUntil { server.groups.ownerApplies(groupId).isNotEmpty() }.let { server.groups.ownerApplies(groupId).keys.single() }
        assertEquals(bob.pubkey, server.groups.ownerApplies(groupId)[applyId])

        GroupKit.switchTo(bob, server)
        assertTrue(ContactsKit.waitUntil { app.repo.GroupKeyRepo.queryGroupKey(groupId) != null })
        val transfer = Intent(RuntimeEnvironment.getApplication(), com.belvivia.moss.contact.group.GroupTransferActivity::class.java)
            .putExtra("applyId", applyId).putExtra("groupId", groupId)
        return Triple(me, groupId, Robolectric.buildActivity(com.belvivia.moss.contact.group.GroupTransferActivity::class.java, transfer).setup().get())
    }
}
