/*
 * Robolectric tests edit a group from the screens its chat details open, then check the local
 * server's group membership and relay and the device's repositories. The screens are the contact
 * picker in add, remove and share modes, the notice editor and the info editor for the member
 * alias and the group name. Each test signs in against the server, saves friends with ContactsKit
 * and creates the group through GroupKit before building the activity from an intent carrying the
 * same extras the app would pass. openPicker builds that intent, pick waits for a named row, taps
 * it and checks the row's layout, and confirmDialog waits for a dialog with a view and taps its
 * confirm button.
 */
package com.belvivia.moss.contact

import com.belvivia.moss.AppFlow
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.repo.GroupMetadataRepo
import com.belvivia.moss.contact.group.GroupNoticeActivity
import com.belvivia.moss.contact.select.SelectContactActivity
import com.belvivia.moss.home.ChatsKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class GroupEditTest {

    /**
     * Each test instance starts its own server on port 18080; tests pass it to ContactsKit.signIn.
     */
    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    /** The contact picker with the extras chat details' member grid passes for [action]. */
    private fun openPicker(groupId: String, action: String, type: Int, vararg extras: Pair<String, Array<String>>): SelectContactActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectContactActivity::class.java)
            .putExtra("type", type).putExtra("groupId", groupId).putExtra("selectAction", action)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(SelectContactActivity::class.java, intent).setup().get()
    }

    private fun pick(select: SelectContactActivity, name: String) {
        val list = select.findViewById<RecyclerView>(R.id.contactRecycler)
        // On failure the message lists every text of the picker's whole window, not just the list.
        assertTrue(ContactsKit.texts(select.window.decorView).toString(), ContactsKit.waitUntil { ContactsKit.texts(list).contains(name) })
        // Takes the first laid-out row showing the name; first throws if none does.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { ContactsKit.texts(it).contains(name) }
        AppFlow.tap(row)
        val avatar = row.findViewById<View>(R.id.ivAvatar)
        // Checked after the tap, so the row still shows the name beside its avatar once picked.
        assertTrue("the name stands beside the avatar", row.findViewById<View>(R.id.tvName).left >= avatar.right)
        // Runs what the tap posted to the main looper before the test taps Done.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun confirmDialog(activity: FragmentActivity, tag: String?) {
        // A null tag accepts any DialogFragment; the wait needs the dialog's view so its confirm
        // button can be found.
        ContactsKit.waitUntil { activity.supportFragmentManager.fragments.any { it is androidx.fragment.app.DialogFragment && it.view != null && (tag == null || it.tag == tag) } }
        // The wait's result is ignored, so if no dialog appeared, first throws here instead.
        val dialog = activity.supportFragmentManager.fragments.first { it is androidx.fragment.app.DialogFragment && (tag == null || it.tag == tag) }
        AppFlow.tap(dialog.requireView().findViewById<View>(R.id.dialog_alert_confirm))
    }

    @Test
    fun aFriendAddedFromTheMemberGridJoinsTheGroup() {
        val me = ContactsKit.signIn(server)
        val bob = ContactsKit.saveFriend("Bob")
        val carol = ContactsKit.saveFriend("Carol")
        val groupId = GroupKit.createGroup("Hikers", bob)
        // Type 3 with this user and Bob passed as already selected, so only Carol is new.
        val select = openPicker(groupId, "group_add_member", 3, "selectedPubkeys" to arrayOf(me.pubkey, bob.pubkey))
        pick(select, "Carol")
        AppFlow.tap(select.findViewById<View>(R.id.selectDone))
        // Polls the server's membership until Carol is in it.
        assertTrue(ContactsKit.waitUntil { carol.pubkey in server.groups.members(groupId) })
    }

    @Test
    fun aMemberRemovedFromTheMemberGridLeavesTheGroup() {
        val me = ContactsKit.signIn(server)
        val bob = ContactsKit.saveFriend("Bob")
        val groupId = GroupKit.createGroup("Hikers", bob, ContactsKit.saveFriend("Carol"))
        // Type 3 with no selected pubkeys, the form used for removing members.
        val select = openPicker(groupId, "group_minus_member", 3)
        pick(select, "Bob")
        AppFlow.tap(select.findViewById<View>(R.id.selectDone))
        // Removal asks for confirmation in a RemoveAlertFragment before anything is sent.
        confirmDialog(select, "RemoveAlertFragment")
        assertTrue(ContactsKit.waitUntil { bob.pubkey !in server.groups.members(groupId) })
        // Checked once after Bob is gone: removing him must not drop the owner.
        assertTrue(me.pubkey in server.groups.members(groupId))
    }

    @Test
    fun aNoticePostedByTheOwnerIsSavedForTheGroup() {
        ContactsKit.signIn(server)
        val groupId = GroupKit.createGroup("Hikers", ContactsKit.saveFriend("Bob"))
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupNoticeActivity::class.java).putExtra("groupId", groupId)
        val notice = Robolectric.buildActivity(GroupNoticeActivity::class.java, intent).setup().get()
        // Text set directly on the input, without typing events.
        notice.findViewById<TextView>(R.id.groupNoticeInput).text = "Meet at 8"
        AppFlow.tap(notice.findViewById<View>(R.id.noticeEditToolbar).findViewById<View>(R.id.toolbar_confirm))
        // A null tag, so whichever dialog the notice editor shows is confirmed.
        confirmDialog(notice, null)
        // The notice must be saved both in the local group metadata and on the server.
        assertTrue(ContactsKit.waitUntil { GroupMetadataRepo.getGroupMetadata(groupId)?.groupNotice()?.content == "Meet at 8" })
        assertTrue(server.groups.hasNotice(groupId))
    }

    @Test
    fun sharingTheGroupToAFriendSendsThemTheGroupCard() {
        val me = ContactsKit.signIn(server)
        val dave = ContactsKit.saveFriend("Dave")
        val groupId = GroupKit.createGroup("Hikers", ContactsKit.saveFriend("Bob"))
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectContactActivity::class.java)
            .putExtra("type", 1).putExtra("groupId", groupId).putExtra("selectAction", "group_member_share").putExtra("sourcePubkey", me.pubkey)
        val select = Robolectric.buildActivity(SelectContactActivity::class.java, intent).setup().get()
        val list = select.findViewById<RecyclerView>(R.id.contactRecycler)
        assertTrue(ContactsKit.waitUntil { ContactsKit.texts(list).contains("Dave") })
        // The tap goes to the row's inner contact_item view, not to the row itself.
        AppFlow.tap((0 until list.childCount).map { list.getChildAt(it) }.first { ContactsKit.texts(it).contains("Dave") }.findViewById<View>(R.id.contact_item))
        // The send confirmation is a fragment tagged SelectContactService; its view must exist
        // before its button is tapped.
        ContactsKit.waitUntil { select.supportFragmentManager.findFragmentByTag("SelectContactService")?.view != null }
        AppFlow.tap(select.supportFragmentManager.findFragmentByTag("SelectContactService")!!.requireView().findViewById<View>(R.id.sendContactConfirm))
        // Any relay event tagged with Dave's pubkey counts as the group card sent to him.
        assertTrue(ContactsKit.waitUntil { server.relay.query(listOf(ChatsKit.filter("#p" to dave.pubkey))).isNotEmpty() })
    }

    @Test
    fun myAliasInTheGroupIsSavedOnThisDeviceAndHandedBackToChatDetails() {
        val me = ContactsKit.signIn(server)
        val groupId = GroupKit.createGroup("Hikers", ContactsKit.saveFriend("Bob"))
        val intent = Intent(RuntimeEnvironment.getApplication(), com.belvivia.moss.contact.group.GroupInfoActivity::class.java)
            .putExtra("action", "update_alias").putExtra("groupId", groupId)
        val edit = Robolectric.buildActivity(com.belvivia.moss.contact.group.GroupInfoActivity::class.java, intent).setup().get()
        // In update_alias mode the new alias is typed into the field named groupInfoGroupName.
        edit.findViewById<TextView>(R.id.groupInfoGroupName).text = "Chief"
        AppFlow.tap(edit.findViewById<View>(R.id.groupInfoConfirm))
        // The alias is stored for this user in this group on the device.
        assertTrue(ContactsKit.waitUntil { app.repo.GroupMemberRepo.getMemberAlias(groupId, me.pubkey) == "Chief" })
        assertTrue(ContactsKit.waitUntil { edit.isFinishing })
        // The finished editor hands the alias back in its result intent under alias.
        assertEquals("Chief", shadowOf(edit).resultIntent?.getStringExtra("alias"))
    }

    @Test
    fun aRenamedGroupShowsItsNewNameOnThisDeviceAndTellsTheMembers() {
        val me = ContactsKit.signIn(server)
        val groupId = GroupKit.createGroup("Hikers", ContactsKit.saveFriend("Bob"))
        val intent = Intent(RuntimeEnvironment.getApplication(), com.belvivia.moss.contact.group.GroupInfoActivity::class.java)
            .putExtra("action", "update_name").putExtra("groupId", groupId)
        val edit = Robolectric.buildActivity(com.belvivia.moss.contact.group.GroupInfoActivity::class.java, intent).setup().get()
        // Counts events tagged with the group's generated pubkey before renaming; that pubkey must
        // already exist, or !! throws.
        val before = server.relay.query(listOf(ChatsKit.filter("#p" to server.groups.genPubkey(groupId)!!))).size
        // In update_name mode the name is typed into createGroupName.
        edit.findViewById<TextView>(R.id.createGroupName).text = "Climbers"
        AppFlow.tap(edit.findViewById<View>(R.id.groupInfoConfirm))
        assertTrue(ContactsKit.waitUntil { GroupMetadataRepo.getGroupMetadata(groupId)?.name == "Climbers" })
        assertTrue(ContactsKit.waitUntil { edit.isFinishing })
        // At least one more event is addressed to the group's key after the rename, e.g. 2 before
        // and 3 after.
        assertTrue(server.relay.query(listOf(ChatsKit.filter("#p" to server.groups.genPubkey(groupId)!!))).size > before)
    }
}
