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
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import orzs.faawt.ckj_20260322175801.R

/** Shared steps of the group tests: a group made on the create screen, the server's view of it, another account. */
object GroupKit {

    /** Creates a group on the create screen, as the contact picker opens it with the picked friends. */
    fun createGroup(name: String, vararg friends: Keys, requireReview: Boolean = false): String {
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity::class.java)
            .putExtra("action", "create").putExtra("pubkeys", friends.map { it.pubkey }.toTypedArray())
        val create = Robolectric.buildActivity(GroupInfoActivity::class.java, intent).setup().get()
        create.findViewById<TextView>(R.id.createGroupName).text = name
        if (requireReview) create.findViewById<android.widget.CompoundButton>(R.id.groupApproval).isChecked = true
        create.findViewById<View>(R.id.groupInfoConfirm).performClick()
        var groupId: String? = null
        ContactsKit.waitUntil {
            groupId = serverGroups().lastOrNull()?.groupId
            groupId != null && GroupMetadataRepo.getGroupMetadata(groupId)?.name == name
        }
        return groupId!!
    }

    /** The groups the signed-in account belongs to, as the server lists them. */
    fun serverGroups() =
        runBlocking { GroupRepository.resolveService().metadataLatest(body = GroupMetadataLatestReq(null)).data!!.metadataList }

    /** Signs the current account out and [user] in, as switching accounts on one device does. */
    fun switchTo(user: Keys, server: stubs.server.LocalServer? = null) {
        UserManager.logout()
        val account = com.belvivia.moss.sdk.model.req.account.User(user.pubkey, user.privkey)
        UserManager.login(account)
        server?.let { account.botKey = it.botPubkey }
    }
}
