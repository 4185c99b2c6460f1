/*
 * Tests creating, listing, renaming and listing the members of groups against the local stub
 * server. Each group is made through the create screen. The server's list, the local metadata repo
 * and the screens are then polled until they agree. createGroup and serverGroups here follow
 * GroupKit's, but createGroup polls with AppFlow.until instead of ContactsKit.waitUntil.
 */
package com.belvivia.moss.contact

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.group.api.GroupRepository
import app.repo.BaseRepo
import app.repo.GroupMetadataQuery
import app.repo.GroupKeyRepo
import app.repo.GroupMetadataRepo
import com.belvivia.moss.AppFlow
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.dto.GroupMetadataDto
import com.belvivia.moss.contact.group.GroupInfoActivity
import com.belvivia.moss.contact.group.GroupMembersActivity
import com.belvivia.moss.contact.select.SelectContactActivity
import org.robolectric.Shadows.shadowOf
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
@Config(qualifiers = "w360dp-h640dp")
class GroupTest {

    /**
     * A new test instance per test method means each test starts its own server; stop() ends it
     * afterwards.
     */
    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    /** Creates a group on the create screen, as the contact picker opens it with the picked friends. */
    private fun createGroup(name: String, vararg friends: Keys): String {
        GroupKit.confirmCreateScreen(name, *friends)
        var groupId: String? = null
        // The newest server group is taken as the one just made. The wait also needs its metadata
        // stored locally under the given name, so later steps reading local metadata find it.
        AppFlow.until {
            groupId = serverGroups().lastOrNull()?.groupId
            groupId != null && GroupMetadataRepo.getGroupMetadata(groupId)?.name == name
        }
        // !! throws if the wait ended without any group id.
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
        // Exactly one group is on the server, and its owner is the signed-in account.
        assertEquals(listOf(groupId), listed.map { it.groupId })
        assertEquals(me.pubkey, listed[0].owner)
    }

    @Test
    fun savedGroupChatsAreListed() {
        ContactsKit.signIn(server)
        val bob = ContactsKit.saveFriend("Bob")
        val groupId = createGroup("Hikers", bob)
        // Writes the group's local metadata before the groups screen opens; the wait makes sure
        // the screen's query will see it.
        GroupMetadataRepo.saveOrUpdateMetadata(groupId, true, false, null)
        AppFlow.until { savedGroups().isNotEmpty() }
        val groups = Robolectric.buildActivity(GroupsActivity::class.java).setup().get()
        var shown = emptyList<String>()
        // Keeps the last texts read for the failure message; startsWith lets the row text carry
        // more after the name.
        AppFlow.until { shown = ContactsKit.texts(groups.findViewById<RecyclerView>(R.id.groupsRecycler)); shown.any { it.startsWith("Hikers") } }
        assertTrue(shown.toString(), shown.any { it.startsWith("Hikers") })
    }

    @Test
    fun pickingFriendsForANewGroupOpensTheCreateScreenWithThem() {
        ContactsKit.signIn(server)
        val bob = ContactsKit.saveFriend("Bob")
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectContactActivity::class.java)
            .putExtra("type", ContactListFragment.TYPE_REMOVE).putExtra("selectAction", "group_create")
        val select = Robolectric.buildActivity(SelectContactActivity::class.java, intent).setup().get()
        val list = select.findViewById<RecyclerView>(R.id.contactRecycler)
        AppFlow.until { ContactsKit.texts(list).contains("Bob") }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { ContactsKit.texts(it).contains("Bob") }
        AppFlow.tap(row)
        // Idles the main looper so the row selection is handled before Done is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        AppFlow.tap(select.findViewById<View>(R.id.selectDone))
        AppFlow.until { shadowOf(select).peekNextStartedActivity() != null }
        val next = shadowOf(select).nextStartedActivity
        assertEquals(GroupInfoActivity::class.java.name, next.component?.className)
        assertEquals("create", next.getStringExtra("action"))
        // Exactly Bob's pubkey is passed on in the pubkeys extra.
        assertEquals(listOf(bob.pubkey), next.getStringArrayExtra("pubkeys")!!.toList())
    }

    @Test
    fun renamingAGroupSendsTheNewNameToTheServer() {
        ContactsKit.signIn(server)
        val groupId = createGroup("Hikers", ContactsKit.saveFriend("Bob"))
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity::class.java)
            .putExtra("action", "update_name").putExtra("groupId", groupId)
        val edit = Robolectric.buildActivity(GroupInfoActivity::class.java, intent).setup().get()
        assertEquals("Hikers", edit.findViewById<TextView>(R.id.createGroupName).text.toString())
        edit.findViewById<TextView>(R.id.createGroupName).text = "Climbers"
        AppFlow.tap(edit.findViewById<View>(R.id.groupInfoConfirm))
        // The server's metadata is read back through getName with the group's private key, taken
        // from the local key repo.
        val key = GroupKeyRepo.queryGroupKey(groupId)!!.privkey
        // single() fails if the server lists more or fewer than one group.
        assertTrue(AppFlow.until { serverGroups().single().metadata.getName(key) == "Climbers" })
    }

    @Test
    fun groupMembersAreListed() {
        ContactsKit.signIn(server)
        val groupId = createGroup("Hikers", ContactsKit.saveFriend("Bob"))
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupMembersActivity::class.java).putExtra("groupId", groupId)
        val members = Robolectric.buildActivity(GroupMembersActivity::class.java, intent).setup().get()
        assertTrue(AppFlow.barAtTop(members.findViewById(R.id.toolbar)))
        var shown = emptyList<String>()
        // Keeps the last texts read so the failure message shows what the list held.
        AppFlow.until { shown = ContactsKit.texts(members.findViewById(R.id.recycler)); shown.contains("Bob") }
        assertTrue(shown.toString(), shown.contains("Bob"))
    }
}
