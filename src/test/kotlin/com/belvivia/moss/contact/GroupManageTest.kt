/*
 * Tests the owner's group manager screen against the local stub server: join approval, disbanding,
 * admins and ownership transfer. Each test signs in and creates a group through GroupKit, then
 * opens the manager screen with the group id. It follows each tap into the next screen with
 * next(), and finally waits for the stub server's group state to change. askToJoin signs the
 * applicant in, sends a join request through the invite link and signs the owner back in. The
 * screens opened after it therefore run as the owner again.
 */
package com.belvivia.moss.contact

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.contact.group.GroupJoinRequestActivity
import com.belvivia.moss.contact.group.GroupManageActivity
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.Keys
import com.xiaojinzi.component.impl.Router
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
import org.robolectric.annotation.GraphicsMode
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class GroupManageTest {

    /**
     * JUnit makes a new instance for each test, so every test starts its own server, and stop()
     * ends it afterwards.
     */
    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    /** The group manager screen, as chat details' Group manager opens it. */
    private fun openManage(groupId: String): GroupManageActivity {
        // The manager screen is given only the groupId extra; setup() drives it to resumed.
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupManageActivity::class.java).putExtra("groupId", groupId)
        return Robolectric.buildActivity(GroupManageActivity::class.java, intent).setup().get()
    }

    /** [activity]'s next screen, checked to be [type], opened. */
    private fun <T : android.app.Activity> next(activity: android.app.Activity, type: Class<T>): T {
        // Waits until the screen has started something, so the intent read next is not null. That
        // intent is taken off the queue, checked to name [type], and only then built into an
        // activity.
        ContactsKit.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** [who] asks to join [groupId] through its invite link, as GroupInviteTest's invitee does. */
    private fun askToJoin(groupId: String, owner: Keys, who: Keys) {
        // The applicant must be signed in for the request to go out in their name; the owner is
        // signed back in at the end.
        GroupKit.switchTo(who)
        // A hand-built invite link with a sig parameter and the real groupId, routed as the app
        // routes a scanned link.
        Router.with(RuntimeEnvironment.getApplication()).url("moss://group_apply?groupId=$groupId&name=Hikers&createdAt=1&sharedPubkey=${owner.pubkey}&sig=00&version=1").forward()
        val app = RuntimeEnvironment.getApplication()
        ContactsKit.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val join = Robolectric.buildActivity(com.belvivia.moss.contact.group.GroupApplyActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        com.belvivia.moss.AppFlow.tap(join.findViewById<View>(R.id.groupInfoConfirm))
        // Waits until the server holds the request, so the owner's screens opened afterwards can
        // find it.
        assertTrue(ContactsKit.waitUntil { who.pubkey in server.groups.joinRequests(groupId) })
        GroupKit.switchTo(owner)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts take their real widths
    fun approvingAJoinRequestMakesTheApplicantAMember() {
        val me = ContactsKit.signIn(server)
        // requireReview = true turns on approval, so joining leaves a request on the server for
        // the owner to approve.
        val groupId = GroupKit.createGroup("Hikers", ContactsKit.saveFriend("Bob"), requireReview = true)
        val carol = KeyUtils.generateKeys()
        askToJoin(groupId, me, carol)
        val manage = openManage(groupId)
        com.belvivia.moss.AppFlow.tap(manage.findViewById<View>(R.id.joinRequest))
        val requests = next(manage, GroupJoinRequestActivity::class.java)
        assertTrue(com.belvivia.moss.AppFlow.barAtTop(requests.findViewById(R.id.groupAdminsToolbar)))
        // The title stops short of the "Select all" menu.
        val (title, menu) = listOf(R.id.toolbar_title, R.id.toolbar_menu).map { requests.findViewById<View>(it) }
        // Compares window x positions: the title's left edge plus its width must not pass the
        // menu's left edge. For example, a title at 56 with width 200 ends at 256, which passes
        // only if the menu starts at 256 or later.
        assertTrue(IntArray(2).also(title::getLocationInWindow)[0] + title.width <= IntArray(2).also(menu::getLocationInWindow)[0])
        val list = requests.findViewById<RecyclerView>(R.id.rvGroupAdmins)
        // Carol has no profile, so her row is expected to show the short form of her public key.
        val carolShown = com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils.pubkeyShortKey(carol.pubkey)
        assertTrue(ContactsKit.waitUntil { list.childCount == 1 && ContactsKit.texts(list).contains(carolShown) })
        com.belvivia.moss.AppFlow.tap(list.getChildAt(0))
        // The row's check mark turning selected shows the tap was taken as a selection.
        assertTrue(ContactsKit.waitUntil { list.getChildAt(0).findViewById<View>(R.id.tvChecked).isSelected })
        val selected = requests.findViewById<RecyclerView>(R.id.selectedContactsRecycler)
        // The picked applicant must also appear in the selected strip before Done is tapped.
        assertTrue(ContactsKit.waitUntil { selected.adapter?.itemCount == 1 })
        com.belvivia.moss.AppFlow.tap(requests.findViewById<View>(R.id.selectDone))
        assertTrue(ContactsKit.waitUntil { carol.pubkey in server.groups.members(groupId) })
        // Approval also clears the request from the server's list of pending requests.
        assertEquals(emptyList<String>(), server.groups.joinRequests(groupId))
    }

    @Test
    fun aJoinRequestShowsTheApplicantsProfileName() {
        val me = ContactsKit.signIn(server)
        val groupId = GroupKit.createGroup("Hikers", ContactsKit.saveFriend("Bob"), requireReview = true)
        // publishProfile puts Carol's profile on the server, so her row is expected to show her
        // name instead of a short key.
        askToJoin(groupId, me, ContactsKit.publishProfile(server, "Carol"))
        val manage = openManage(groupId)
        com.belvivia.moss.AppFlow.tap(manage.findViewById<View>(R.id.joinRequest))
        val list = next(manage, GroupJoinRequestActivity::class.java).findViewById<RecyclerView>(R.id.rvGroupAdmins)
        val shown = ContactsKit.waitUntil { list.childCount == 1 && ContactsKit.texts(list).contains("Carol") }
        // On failure, the message lists the texts the list did show.
        assertTrue(ContactsKit.texts(list).toString(), shown)
    }

    /** Taps the row showing [name] in the contact picker [select]. */
    private fun pick(select: android.app.Activity, name: String) {
        val list = select.findViewById<RecyclerView>(R.id.contactRecycler)
        // On failure, the message lists every text in the whole picker window, not only the list.
        assertTrue(ContactsKit.texts(select.window.decorView).toString(), ContactsKit.waitUntil { ContactsKit.texts(list).contains(name) })
        // Taps the first laid-out row containing the name; rows not currently attached as children
        // can't be found this way.
        com.belvivia.moss.AppFlow.tap((0 until list.childCount).map { list.getChildAt(it) }.first { ContactsKit.texts(it).contains(name) })
        // Idles the main looper so the selection is handled before the caller's next tap.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun turningOnJoinApprovalIsKeptByTheServer() {
        ContactsKit.signIn(server)
        val groupId = GroupKit.createGroup("Hikers", ContactsKit.saveFriend("Bob"))
        val manage = openManage(groupId)
        val approval = manage.findViewById<android.widget.CompoundButton>(R.id.requireReviewSwitch)
        // Reads the switch's private listener field by reflection and waits until the screen has
        // attached it; a tap before then would flip the switch without the listener running.
        assertTrue(ContactsKit.waitUntil { org.robolectric.util.ReflectionHelpers.getField<Any?>(approval, "mOnCheckedChangeListener") != null })
        assertEquals(View.VISIBLE, approval.visibility)
        // the switch sits in the row its title and description name
        val words = listOf(R.string.group_manage_group_allow_sharing, R.string.group_manage_sharing_desc).map { manage.getString(it) }
        // The row's texts must be exactly the title and then the description, nothing more.
        assertEquals(words, com.belvivia.moss.AppFlow.texts(approval.parent as View))
        com.belvivia.moss.AppFlow.tap(approval)
        assertTrue(ContactsKit.waitUntil { server.groups.requiresReview(groupId) })
    }

    @Test
    fun theOwnerDisbandsTheGroup() {
        ContactsKit.signIn(server)
        val groupId = GroupKit.createGroup("Hikers", ContactsKit.saveFriend("Bob"))
        val manage = openManage(groupId)
        val disband = manage.findViewById<View>(R.id.ownerOption)
        assertTrue(ContactsKit.waitUntil { disband.visibility == View.VISIBLE })
        assertEquals(listOf(manage.getString(R.string.group_manage_disband)), com.belvivia.moss.AppFlow.texts(disband))
        com.belvivia.moss.AppFlow.tap(disband)
        // The confirm dialog is a fragment tagged GroupLeaveFragment; its view exists only once
        // the fragment transaction has run, so the wait is on the view, not just the fragment.
        ContactsKit.waitUntil { manage.supportFragmentManager.findFragmentByTag("GroupLeaveFragment")?.view != null }
        val dialog = manage.supportFragmentManager.findFragmentByTag("GroupLeaveFragment")!!
        com.belvivia.moss.AppFlow.tap(dialog.requireView().findViewById<View>(R.id.group_detail_leave_popup_leave))
        assertTrue(ContactsKit.waitUntil { server.groups.isDisbanded(groupId) })
        // Disbanding must reach both the server and the local metadata, which are checked
        // separately.
        assertTrue(ContactsKit.waitUntil { app.repo.GroupMetadataRepo.getGroupMetadata(groupId)?.disbanded == true })
    }

    @Test
    fun anAdminAddedAndThenRemovedOnTheAdminsScreen() {
        ContactsKit.signIn(server)
        val bob = ContactsKit.saveFriend("Bob")
        val groupId = GroupKit.createGroup("Hikers", bob)
        val manage = openManage(groupId)
        // the owner's admin option is the Admin row, and no placeholder word shows
        val adminOption = manage.findViewById<View>(R.id.adminOption)
        assertTrue(ContactsKit.waitUntil { adminOption.visibility == View.VISIBLE })
        assertEquals(listOf(manage.getString(R.string.group_manage_admin_menu)), com.belvivia.moss.AppFlow.texts(adminOption))
        // No text anywhere on the manager screen may be the bare word Option.
        assertTrue(com.belvivia.moss.AppFlow.texts(manage).none { it == "Option" })
        // The Manager row leads to the admins screen.
        com.belvivia.moss.AppFlow.tap(manage.findViewById(R.id.manager))
        val admins = next(manage, com.belvivia.moss.contact.group.admins.GroupAdminsActivity::class.java)
        assertTrue(com.belvivia.moss.AppFlow.barAtTop(admins.findViewById(R.id.group_admins_toolbar)))
        val list = admins.findViewById<RecyclerView>(R.id.rv_group_admins)
        assertTrue(ContactsKit.waitUntil { list.findViewById<View>(R.id.group_admin_add) != null })
        assertEquals("Add admin", list.findViewById<android.widget.TextView>(R.id.group_admin_add).text.toString())
        com.belvivia.moss.AppFlow.tap(list.findViewById<View>(R.id.group_admin_add))
        val select = next(admins, com.belvivia.moss.contact.select.SelectContactActivity::class.java)
        // The picker is opened in the change_group_admin mode.
        assertEquals("change_group_admin", select.intent.getStringExtra("selectAction"))
        pick(select, "Bob")
        com.belvivia.moss.AppFlow.tap(select.findViewById<View>(R.id.selectDone))
        // The server's admin list must be exactly Bob's pubkey.
        assertTrue(ContactsKit.waitUntil { server.groups.admins(groupId) == listOf(bob.pubkey) })
        // Bob's row on the admins screen: Remove, confirmed, takes him off the server and the list
        assertTrue(ContactsKit.waitUntil { ContactsKit.texts(list).contains("Bob") })
        // findViewById returns the first Remove view in the list, taken here as Bob's row.
        val remove = list.findViewById<android.widget.TextView>(R.id.tvGroupManagerRemove)
        assertEquals(admins.getString(R.string.group_select_member_confirm_remove_button), remove.text.toString())
        Thread.sleep(500) // the list takes no second tap within half a second of the add slot's
        com.belvivia.moss.AppFlow.tap(remove)
        ContactsKit.waitUntil { admins.supportFragmentManager.findFragmentByTag("RemoveGroupAdminFragment")?.view != null }
        // Confirms in the RemoveGroupAdminFragment dialog, after waiting for its view as with the
        // leave dialog.
        com.belvivia.moss.AppFlow.tap(admins.supportFragmentManager.findFragmentByTag("RemoveGroupAdminFragment")!!.requireView().findViewById<View>(R.id.remove_group_admin))
        assertTrue(ContactsKit.waitUntil { server.groups.admins(groupId).isEmpty() })
        // Removal must also take Bob's row off the admins list on screen.
        assertTrue(ContactsKit.waitUntil { !ContactsKit.texts(list).contains("Bob") })
    }

    @Test
    fun transferringOwnershipAsksThePickedMemberWhoAccepts() {
        // transferScreenOfBob leaves Bob signed in on the transfer screen; me is the owner who
        // handed over.
        val (me, groupId, accept) = GroupKit.transferScreenOfBob(server)
        val bob = accept.pubkey
        com.belvivia.moss.AppFlow.tap(accept.findViewById<View>(R.id.groupManageTransferConfirm))
        assertTrue(ContactsKit.waitUntil { server.groups.owner(groupId) == bob })
        // The former owner stays a member after ownership moves to Bob.
        assertTrue(me.pubkey in server.groups.members(groupId))
    }
}
