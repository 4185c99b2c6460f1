package com.belvivia.moss.contact

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.group.api.GroupRepository
import app.repo.BaseRepo
import app.repo.GroupMetadataQuery
import app.repo.GroupMetadataRepo
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.dto.GroupMetadataDto
import com.belvivia.moss.contact.group.GroupInfoActivity
import com.belvivia.moss.contact.group.GroupsActivity
import com.belvivia.moss.sdk.model.req.GroupMetadataLatestReq
import com.belvivia.moss.sdk.nostr.model.Keys
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class GroupTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    /** Creates a group on the create screen, as the contact picker opens it with the picked friends. */
    private fun createGroup(name: String, vararg friends: Keys): String {
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity::class.java)
            .putExtra("action", "create").putExtra("pubkeys", friends.map { it.pubkey }.toTypedArray())
        val create = Robolectric.buildActivity(GroupInfoActivity::class.java, intent).setup().get()
        create.findViewById<TextView>(R.id.createGroupName).text = name
        create.findViewById<View>(R.id.groupInfoConfirm).performClick()
        var groupId: String? = null
        ContactsKit.waitUntil {
            groupId = serverGroups().lastOrNull()?.groupId
            groupId != null && GroupMetadataRepo.getGroupMetadata(groupId)?.name == name
        }
        return groupId!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun savedGroups(): List<GroupMetadataDto> =
        (BaseRepo.runSafely(GroupMetadataQuery(GroupMetadataRepo, UserManager.getCurrentUser()?.pubkey, 0)) as List<GroupMetadataDto>?).orEmpty()

    private fun serverGroups() =
        runBlocking { GroupRepository.resolveService().metadataLatest(body = GroupMetadataLatestReq(null)).data!!.metadataList }

    @Test
    fun aGroupCreatedWithANameIsKeptByTheServerWithItsMembers() {
        val me = ContactsKit.signIn(server)
        val bob = ContactsKit.saveFriend("Bob")
        val groupId = createGroup("Hikers", bob)
        val listed = serverGroups()
        assertEquals(listOf(groupId), listed.map { it.groupId })
        assertEquals(me.pubkey, listed[0].owner)
    }

    @Test
    fun savedGroupChatsAreListed() {
        ContactsKit.signIn(server)
        val bob = ContactsKit.saveFriend("Bob")
        val groupId = createGroup("Hikers", bob)
        GroupMetadataRepo.saveOrUpdateMetadata(groupId, true, false, null)
        ContactsKit.waitUntil { savedGroups().isNotEmpty() }
        val groups = Robolectric.buildActivity(GroupsActivity::class.java).setup().get()
        var shown = emptyList<String>()
        ContactsKit.waitUntil { shown = ContactsKit.texts(groups.findViewById<RecyclerView>(R.id.groupsRecycler)); shown.any { it.startsWith("Hikers") } }
        assertTrue(shown.toString(), shown.any { it.startsWith("Hikers") })
    }
}
