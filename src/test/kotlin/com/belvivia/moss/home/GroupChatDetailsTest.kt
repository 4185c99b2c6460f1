/*
 * Exercises a group's chat details screen against a LocalServer: the member grid, the mute,
 * save-to-contacts and nickname switches with their published settings, the remark and its effect
 * on the open chat and the groups list, the QR invite, leaving, disbanding and the group notice.
 * detailsOfAGroup builds each scene either as the group's owner or, with member = true, by letting
 * another signed-in account make the group with the user and then switching to the user; it sets
 * me and groupId, which publishedSettings and the tests read afterwards. Settings are checked both
 * in the local repositories and in the user's own encrypted extra-info event on the relay. settle
 * pads each wait so the screen's delayed reload lands first.
 */
package com.belvivia.moss.home

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.repo.ConversationRoomRepo2
import app.repo.GroupMemberRepo
import app.repo.GroupMetadataRepo
import com.belvivia.moss.AppFlow
import com.belvivia.moss.MainActivity
import com.belvivia.moss.base.manager.HistorySyncManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.ProfileActionType
import com.belvivia.moss.base.model.ProfileUser
import com.belvivia.moss.contact.ContactsKit
import com.belvivia.moss.contact.GroupKit
import com.belvivia.moss.contact.group.GroupInfoActivity
import com.belvivia.moss.contact.group.GroupManageActivity
import com.belvivia.moss.contact.group.GroupNoticeActivity
import com.belvivia.moss.contact.group.GroupsActivity
import com.belvivia.moss.home.conversation.ConversationActivity
import com.belvivia.moss.home.conversation.profile.ConversationProfileActivity
import com.belvivia.moss.home.conversation.profile.NoticeRejectEditFragment
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.toolkit.ToolsKit
import com.belvivia.moss.toolkit.qr.QRCodeActivity
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class GroupChatDetailsTest {

    /**
     * A fresh server per test instance, made the one ChatsKit talks to.
     */
    private val server = LocalServer().start(18080).also { s -> ChatsKit.server = { s } }

    @After
    fun stop() = server.stop()

    private lateinit var me: Keys
    private lateinit var groupId: String

    /**
     * The chat details of a group "Hikers" the user made with Bob, opened as the group chat's toolbar opens them; as a
     * [member], Bob made it with the user on this device (and posted [notice] on its notice screen, where given), and the
     * account was then switched to the user's.
     */
    private fun detailsOfAGroup(member: Boolean = false, notice: String? = null): ConversationProfileActivity {
        // As owner, me is the signed-in account; as member, me is fresh keys not yet signed in,
        // and another account signs in and makes the group with me saved as the friend "Me".
        me = if (member) KeyUtils.generateKeys() else ChatsKit.signIn()
        if (member) ChatsKit.signIn()
        UserManager.getCurrentUser()!!.botKey = server.botPubkey
        groupId = ChatsKit.createGroup("Hikers", if (member) ContactsKit.saveFriend("Me", friend = me) else ContactsKit.saveFriend("Bob"))
        // The notice is posted while the creating account is still signed in, before any switch.
        notice?.let { postNotice(it) }
        if (member) GroupKit.switchTo(me, server)
        // Waits for the notice to reach local group metadata, seen from the account now signed in.
        notice?.let { ChatsKit.waitFor { GroupMetadataRepo.getGroupMetadata(groupId)?.groupNotice()?.content == it } }
        // the switched account's start-up sync has ended: the members it fetched would otherwise be saved after a leave
        if (member) ChatsKit.waitFor { GroupMemberRepo.countMembers(groupId) == 2 && !HistorySyncManager.fetching }
        // The details screen is opened only once the group's room exists locally.
        ChatsKit.waitFor { ConversationRoomRepo2.findRoom(groupId) != null }
        // The intent carries only the pubkey extra, set to the group id.
        val intent = Intent(RuntimeEnvironment.getApplication(), ConversationProfileActivity::class.java).putExtra("pubkey", groupId)
        val details = Robolectric.buildActivity(ConversationProfileActivity::class.java, intent).setup().get()
        ChatsKit.waitFor { "Hikers" in ChatsKit.texts(details) }
        return details
    }

    /** The signed-in owner posts [text] on the group's notice screen and confirms it. */
    private fun postNotice(text: String) {
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupNoticeActivity::class.java).putExtra("groupId", groupId)
        val screen = Robolectric.buildActivity(GroupNoticeActivity::class.java, intent).setup().get()
        // The notice text is typed, the toolbar confirm is tapped, then the alert's confirm once
        // its DialogFragment has a view.
        screen.findViewById<TextView>(R.id.groupNoticeInput).text = text
        AppFlow.tap(screen.findViewById<View>(R.id.noticeEditToolbar).findViewById(R.id.toolbar_confirm))
        ChatsKit.waitFor { screen.supportFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        AppFlow.tap(screen.supportFragmentManager.fragments.first { it is DialogFragment }.requireView().findViewById(R.id.dialog_alert_confirm))
        // Returns only once the server's group store holds a notice for the group.
        assertTrue(ChatsKit.waitFor { server.groups.hasNotice(groupId) })
    }

    /**
     * Finds the user's extra-info event for this group by author and d tag, then decrypts its
     * content with NIP-44 using the user's own key pair on both sides; null when no such event is
     * on the relay.
     */
    private fun publishedSettings(): JsonObject? =
        server.relay.query(listOf(ChatsKit.filter("authors" to me.pubkey, "#d" to groupId)))
            .firstOrNull { it["kind"]!!.jsonPrimitive.long.toInt() == Event.Kind.MOSS_USER_METADATA_EXTRA_INFO }
            ?.let { Json.parseToJsonElement(Nip44v2.decrypt(it["content"]!!.jsonPrimitive.content, me.privkey, me.pubkey)!!).jsonObject }

    /** Waits until [done] holds, then until the details screen has reloaded from it (its reloads wait 200 ms). */
    private fun settle(done: () -> Boolean) {
        assertTrue(ChatsKit.waitFor(condition = done))
        // 300 ms leaves room for the screen's 200 ms reload after the condition holds.
        ChatsKit.waitFor(300) { false }
    }

    @Test
    fun theGroupDetailsShowTheMembersWithTheirCountAndTheGroupSwitchesByName() {
        val details = detailsOfAGroup()
        val grid = details.findViewById<RecyclerView>(R.id.conversationProfileMembersRecycler)

        // "Group detail(2)" counts the user and Bob; the grid has 4 cells, of which 751 requires
        // exactly 2 to be USER entries.
        assertTrue(ChatsKit.texts(details).toString(), ChatsKit.waitFor { "Group detail(2)" in ChatsKit.texts(details) && grid.childCount == 4 })
        assertEquals(2, AppFlow.rows(grid).count { (it as ProfileUser).type == ProfileActionType.USER })
        assertTrue(ChatsKit.texts(details).containsAll(listOf("Bob", "Pin chat", "Mute notifications", "Show member nicknames", "Save to contacts")))
    }

    @Test
    fun mutingSavingToContactsAndShowingNicknamesOfAGroupAreKeptAndPublished() {
        val details = detailsOfAGroup()
        val room = { ConversationRoomRepo2.findRoom(groupId)!! }
        val group = { GroupMetadataRepo.getGroupMetadata(groupId)!! }

        // Each switch is settled, locally and where checked on the relay, before the next tap, so
        // every tap starts from a reloaded screen.
        AppFlow.tapScrolled(details.findViewById(R.id.conversationProfileMute))
        settle { room().isMute == true && publishedSettings()?.get("isMute")?.jsonPrimitive?.boolean == true }
        AppFlow.tapScrolled(details.findViewById(R.id.conversationProfileGroupSaveContact))
        settle { group().saveToContacts }
        val names = details.findViewById<CompoundButton>(R.id.conversationProfileGroupScreenName)
        // The nickname switch's current state is read first, so the test expects its opposite
        // whichever way it starts.
        val shown = names.isChecked
        AppFlow.tapScrolled(names)

        assertTrue(ChatsKit.waitFor { group().onScreenNames == !shown })
        val settings = publishedSettings()!!
        // All three flags must be in one published event: isMute and saveToContacts true,
        // onScreenNames flipped.
        assertEquals(listOf(true, true, !shown), listOf("isMute", "saveToContacts", "onScreenNames").map { settings[it]!!.jsonPrimitive.boolean })
    }

    @Test
    fun aGroupSavedToContactsKeepsItsRemarkAndSwitchesAfterItsChatIsOpenedAndLeft() {
        val details = detailsOfAGroup()
        // The list is saveToContacts, onScreenNames, remark, in that order.
        val group = { GroupMetadataRepo.getGroupMetadata(groupId)!!.let { listOf(it.saveToContacts, it.onScreenNames, it.remark) } }
        AppFlow.tapScrolled(details.findViewById(R.id.conversationProfileGroupSaveContact))
        settle { group()[0] == true }
        AppFlow.tapScrolled(details.findViewById(R.id.conversationProfileGroupRemark))
        // The remark tap starts GroupInfoActivity; its name field takes the remark and confirm
        // saves it.
        val remark = Robolectric.buildActivity(GroupInfoActivity::class.java, ChatsKit.nextStarted()!!).setup().get()
        remark.findViewById<TextView>(R.id.groupInfoGroupName).text = "Trail crew"
        AppFlow.tap(remark.findViewById(R.id.groupInfoConfirm))
        settle { group()[2] == "Trail crew" }
        // onScreenNames is expected to be true here too, though this test never taps it.
        assertEquals(listOf(true, true, "Trail crew"), group())

        // Server time before the chat opens; the lastReadedAt published on leaving must be at
        // least this.
        val opened = MossSdk.serverTime()
        // The group chat is opened, left running for a second, then destroyed, which publishes the
        // settings event again.
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ConversationActivity::class.java).putExtra("pubkey", groupId)).setup()
        ChatsKit.waitFor(1_000) { false }
        chat.pause().stop().destroy()
        assertTrue(ChatsKit.waitFor { (publishedSettings()?.get("lastReadedAt")?.jsonPrimitive?.long ?: 0L) >= opened })
        ChatsKit.waitFor(1_000) { false } // the app's own subscription brings the event back and stores it

        // The republished settings must still keep saveToContacts, onScreenNames and the remark,
        // both locally and on the relay.
        assertEquals(listOf(true, true, "Trail crew"), group())
        val settings = publishedSettings()!!
        // Values are read as content strings, so the booleans compare as "true".
        assertEquals(listOf("true", "true", "Trail crew"), listOf("saveToContacts", "onScreenNames", "remark").map { settings[it]!!.jsonPrimitive.content })
        val groups = Robolectric.buildActivity(GroupsActivity::class.java).setup().get()
        // The groups list shows the remark with the member count, 2.
        assertTrue(ChatsKit.texts(groups).toString(), ChatsKit.waitFor { "Trail crew (2)" in ChatsKit.texts(groups) })
    }

    @Test
    fun theOpenGroupChatTakesTheRemarkAndHidesTheNamesSetOnItsDetailsWithoutBeingOpenedAgain() {
        ChatsKit.signIn()
        UserManager.getCurrentUser()!!.botKey = server.botPubkey
        val (otto, mara) = ContactsKit.saveFriend("Otto Brenner") to ContactsKit.saveFriend("Mara Lindqvist")
        groupId = ChatsKit.createGroup("Lantern Walkers", otto, mara)
        ChatsKit.waitFor { ConversationRoomRepo2.findRoom(groupId) != null }
        // Sets the local group metadata with onScreenNames true, so sender names show before the
        // switch is turned.
        GroupMetadataRepo.saveOrUpdateMetadata(groupId, false, true, "") // the members' nicknames shown, as the switch left them
        ChatsKit.sendGroupMessage(otto, groupId, "Lamps at eight")
        ChatsKit.sendGroupMessage(mara, groupId, "I'll bring oil")
        // The chat opens with the PRIVATE_GROUP type; its title holds the name and the count of 3,
        // and the list shows both senders' names above their messages.
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ConversationActivity::class.java)
            .putExtra("pubkey", groupId).putExtra("type", ConversationRoomType.PRIVATE_GROUP.value)).setup()
        val (title, messages) = chat.get().findViewById<TextView>(R.id.title_text) to chat.get().findViewById<View>(R.id.message_list)
        assertTrue("${title.text} ${AppFlow.texts(messages)}", ChatsKit.waitFor { title.text.toString() == "Lantern Walkers (3)" && AppFlow.texts(messages).containsAll(listOf("Otto Brenner", "Mara Lindqvist", "I'll bring oil")) })

        AppFlow.tap(chat.get().findViewById(R.id.toolbar_more))
        val details = Robolectric.buildActivity(ConversationProfileActivity::class.java, ChatsKit.nextStarted()!!).setup().get()
        // The chat is paused and stopped but not destroyed, so the same activity and views are
        // checked again after restart.
        chat.pause().stop()
        ChatsKit.waitFor { "Lantern Walkers" in ChatsKit.texts(details) }
        AppFlow.tapScrolled(details.findViewById(R.id.conversationProfileGroupRemark))
        val remark = Robolectric.buildActivity(GroupInfoActivity::class.java, ChatsKit.nextStarted()!!).setup().get()
        remark.findViewById<TextView>(R.id.groupInfoGroupName).text = "Night Lanterns"
        AppFlow.tap(remark.findViewById(R.id.groupInfoConfirm))
        // the details show the remark before the user turns the switch
        assertTrue(ChatsKit.texts(details).toString(), ChatsKit.waitFor { "Night Lanterns" in ChatsKit.texts(details) })
        AppFlow.tapScrolled(details.findViewById(R.id.conversationProfileGroupScreenName))
        // Turning the switch must clear onScreenNames in the local metadata.
        assertTrue(ChatsKit.waitFor { GroupMetadataRepo.getGroupMetadata(groupId)!!.onScreenNames == false })
        AppFlow.tapScrolled(details.findViewById<View>(R.id.conversationProfileToolbar).findViewById(R.id.toolbar_back))
        // Back on the details toolbar finishes the screen.
        assertTrue(details.isFinishing)
        // Restarting the same chat must pick up both changes without building a new activity: the
        // remark with the count, and no sender names.
        chat.restart().resume()

        assertTrue(title.text.toString(), ChatsKit.waitFor { title.text.toString() == "Night Lanterns (3)" })
        assertTrue(AppFlow.texts(messages).toString(), ChatsKit.waitFor { AppFlow.texts(messages).none { it in listOf("Otto Brenner", "Mara Lindqvist") } })
    }

    @Test
    fun theGroupQrCodeCarriesASignedInviteToTheGroup() {
        val details = detailsOfAGroup()
        AppFlow.tapScrolled(details.findViewById(R.id.conversationProfileGroupQrCode))

        val intent = ChatsKit.nextStarted()!!
        assertEquals(QRCodeActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(QRCodeActivity::class.java, intent).setup().get()
        // Retries until the image view holds a bitmap that decodes; runCatching turns a failed
        // cast or decode into null, which keeps the wait going.
        val link = AppFlow.waitFor(clock = true) { runCatching { ToolsKit.decodeQr((screen.findViewById<ImageView>(R.id.ivQrCode).drawable as BitmapDrawable).bitmap) }.getOrNull() }!!
        // The link must carry the group id with the name Hikers, the user's pubkey as
        // sharedPubkey, and a sig parameter.
        assertTrue(link, link.contains("://group_apply?groupId=$groupId&name=Hikers"))
        assertTrue(link, link.contains("&sharedPubkey=${me.pubkey}&sig="))
    }

    @Test
    fun aMemberLeavingTheGroupIsTakenOffItAndSentBackToTheChatList() {
        val details = detailsOfAGroup(member = true)
        val leave = details.findViewById<TextView>(R.id.groupChatLeave)
        // The leave button shows once the member's role is loaded; the role goes into the failure
        // message.
        assertTrue("role " + GroupMemberRepo.queryMemberByIdAndPubkey(groupId, me.pubkey)?.role, ChatsKit.waitFor { leave.isShown })
        assertEquals("Leave group", leave.text.toString())
        AppFlow.tapScrolled(leave)
        ChatsKit.waitFor { details.supportFragmentManager.findFragmentByTag("GroupLeaveFragment")?.view != null }
        val sheet = details.supportFragmentManager.findFragmentByTag("GroupLeaveFragment") as DialogFragment

        AppFlow.tap(sheet.requireView().findViewById(R.id.group_detail_leave_popup_leave))

        // Leaving starts MainActivity from the details screen.
        val home = ToolsKit.waitFor { shadowOf(details).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, home?.component?.className)
        // hasMember may give null, so the check passes on null or false.
        assertFalse(GroupMemberRepo.hasMember(groupId, me.pubkey) == true)
        // The server's member list for the group no longer holds the user.
        assertFalse(me.pubkey in server.groups.members(groupId))
    }

    @Test
    fun disbandingTheGroupOnItsManageScreenTurnsTheOpenDetailsIntoDeleteChat() {
        val details = detailsOfAGroup()
        val leave = details.findViewById<TextView>(R.id.groupChatLeave)
        // The owner is offered no leave button on the details.
        assertFalse(leave.isShown)
        AppFlow.tapScrolled(details.findViewById(R.id.conversationProfileGroupManager))
        val manage = Robolectric.buildActivity(GroupManageActivity::class.java, ChatsKit.nextStarted()!!).setup().get()
        // The owner's disband option opens the same leave sheet, confirmed with its leave button.
        val disband = manage.findViewById<View>(R.id.ownerOption)
        assertTrue(ChatsKit.waitFor { disband.isShown })
        AppFlow.tap(disband)
        ChatsKit.waitFor { manage.supportFragmentManager.findFragmentByTag("GroupLeaveFragment")?.view != null }
        AppFlow.tap(manage.supportFragmentManager.findFragmentByTag("GroupLeaveFragment")!!.requireView().findViewById(R.id.group_detail_leave_popup_leave))

        assertTrue(ChatsKit.waitFor { server.groups.isDisbanded(groupId) })
        // The details screen, never reopened, must turn its button into "Delete chat" once the
        // server has disbanded the group.
        assertTrue(ChatsKit.texts(details).toString(), ChatsKit.waitFor { leave.isShown && leave.text.toString() == "Delete chat" })
    }

    @Test
    fun aMemberTappingTheUnsetNoticeIsToldItCannotBeEditedAndTheAlertCloses() {
        val details = detailsOfAGroup(member = true)
        // "Not set" shows when the group has no notice.
        ChatsKit.waitFor { "Not set" in ChatsKit.texts(details) }
        AppFlow.tapScrolled(details.findViewById(R.id.conversationProfileGroupNoticeLayout))
        ChatsKit.waitFor { details.supportFragmentManager.findFragmentByTag("NoticeRejectEditFragment")?.view != null }
        val alert = details.supportFragmentManager.findFragmentByTag("NoticeRejectEditFragment") as NoticeRejectEditFragment

        // The alert holds exactly these two texts.
        assertEquals(setOf("Group notice reject edit", "Notification pop up OK"), ChatsKit.texts(alert.requireView()).toSet())
        AppFlow.tap(alert.requireView().findViewById(R.id.dialog_alert_confirm))
        // Confirming removes the alert fragment.
        assertTrue(ChatsKit.waitFor { !alert.isAdded })
    }

    @Test
    fun aMemberWhoLeftTheGroupReadsItsNoticeWithoutBeingOfferedToEditIt() {
        val details = detailsOfAGroup(member = true, notice = "Meet at 8")
        val leave = details.findViewById<TextView>(R.id.groupChatLeave)
        assertTrue(ChatsKit.waitFor { leave.isShown })
        AppFlow.tapScrolled(leave)
        ChatsKit.waitFor { details.supportFragmentManager.findFragmentByTag("GroupLeaveFragment")?.view != null }
        AppFlow.tap(details.supportFragmentManager.findFragmentByTag("GroupLeaveFragment")!!.requireView().findViewById(R.id.group_detail_leave_popup_leave))
        assertEquals(MainActivity::class.java.name, ToolsKit.waitFor { shadowOf(details).nextStartedActivity }?.component?.className)
        // Waits until the local repository no longer counts the user as a member.
        assertTrue(ChatsKit.waitFor { GroupMemberRepo.hasMember(groupId, me.pubkey) != true })

        // the notice screen, opened by its route with the group id
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupNoticeActivity::class.java).putExtra("groupId", groupId)
        val notice = Robolectric.buildActivity(GroupNoticeActivity::class.java, intent).setup().get()

        // After leaving, the notice text is still shown with its edit hint, and no edit button
        // text appears.
        assertTrue(ChatsKit.texts(notice).toString(), "Meet at 8" in ChatsKit.texts(notice))
        assertTrue(notice.findViewById<View>(R.id.groupNoticeEditHint).isShown)
        assertFalse(ChatsKit.texts(notice).toString(), notice.getString(R.string.universal_edit_button) in ChatsKit.texts(notice))
    }
}
