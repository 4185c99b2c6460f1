/*
 * Tests SearchActivity's pick-and-act modes that depend on a group. Each test signs in through
 * ContactsKit, saves a friend and creates a "Hikers" group with them on the create screen. It then
 * opens member search or contact search with an action. Picking in mention mode returns the
 * member's key, and picking in transfer mode starts TransferActivity. The user's own row is
 * refused, and sharing a group card stores it, sends it to the relay and produces a push whose
 * decrypted text names the group.
 */
package com.belvivia.moss.search

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.repo.ConversationRepository
import app.repo.GroupKeyRepo
import com.belvivia.moss.contact.ContactsKit
import com.belvivia.moss.contact.group.GroupInfoActivity
import com.belvivia.moss.home.ChatsKit
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.toolkit.ToolsKit.clickRow
import com.belvivia.moss.wallet.transfer.TransferActivity
import com.belvivia.moss.toolkit.ToolsKit.rows
import com.belvivia.moss.toolkit.ToolsKit.waitFor
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.belvivia.moss.AppFlow
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class SelectForActionTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    /** A group "Hikers" of the signed-in user and [friend], made on the create screen. */
    private fun groupWith(friend: Keys): String {
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity::class.java)
            .putExtra("action", "create").putExtra("pubkeys", arrayOf(friend.pubkey))
        val create = Robolectric.buildActivity(GroupInfoActivity::class.java, intent).setup().get()
        create.findViewById<TextView>(R.id.createGroupName).text = "Hikers"
        AppFlow.tap(create.findViewById(R.id.groupInfoConfirm))
        // The id comes from the first stored group key, which is only right while this is the
        // signed-in user's sole group; waitFor covers the delay until creation saves it.
        return waitFor { GroupKeyRepo.queryGroupKeys()?.firstOrNull()?.id }!!
    }

    private fun open(intent: Intent) = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()

    private val SearchActivity.list get() = findViewById<RecyclerView>(R.id.searchRecycler)

    @Test
    fun typingAMembersNameInTheMentionPickerReturnsThatMember() {
        ContactsKit.signIn(server)
        val bob = ContactsKit.saveFriend("Bob")
        val groupId = groupWith(bob)
        // A plain resumed activity serves as the context for building the member-search intent.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val search = open(SearchActivity.Navigator2.createGroupMemberIntent(host, groupId, "group_member_mention"))
        search.findViewById<EditText>(R.id.searchInput).setText("Bob")
        val member = waitFor { rows(search.list).filterIsInstance<GroupMemberDto>().firstOrNull() }!!
        clickRow(search.list, member, R.id.result_item)
        // Picking a member ends the search with RESULT_OK and a one-element "selectedPubkeys"
        // array.
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        assertArrayEquals(arrayOf(bob.pubkey), shadowOf(search).resultIntent.getStringArrayExtra("selectedPubkeys"))
    }

    @Test
    fun pickingAPayeeInTheGroupTransferPickerOpensTheTransferToThem() {
        val me = ContactsKit.signIn(server)
        // The wallet stub's agree is called for the signed-in user before the transfer flow is
        // opened.
        server.wallet.agree(me.pubkey)
        val bob = ContactsKit.saveFriend("Bob")
        val groupId = groupWith(bob)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val search = open(SearchActivity.Navigator2.createGroupMemberIntent(host, groupId, "wallet_group_transfer"))
        search.findViewById<EditText>(R.id.searchInput).setText("Bob")
        val member = waitFor { rows(search.list).filterIsInstance<GroupMemberDto>().firstOrNull() }!!
        clickRow(search.list, member, R.id.result_item)
        // The transfer screen may start after the click returns, so its intent is awaited; it
        // carries the member's key as "groupMemberPubkey".
        val transfer = waitFor { shadowOf(search).nextStartedActivity }!!
        assertEquals(TransferActivity::class.java.name, transfer.component?.className)
        assertEquals(bob.pubkey, transfer.getStringExtra("groupMemberPubkey"))
    }

    @Test
    fun inTheMentionPickerMyOwnRowCannotBePicked() {
        val me = ContactsKit.signIn(server)
        val groupId = groupWith(ContactsKit.saveFriend("Bob"))
        // Saves the user as a contact named "Me", so a search for "Me" can match the user's own
        // member row.
        ContactsKit.saveFriend("Me", friend = me)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val search = open(SearchActivity.Navigator2.createGroupMemberIntent(host, groupId, "group_member_mention"))
        var polls = 0
        // The member index takes my new name a moment after it is saved: search again until it shows.
        val mine = waitFor {
            // polls++ % 10 == 0 is true on the first poll and then every tenth, so the text is set
            // at once and set again on polls 10, 20 and so on.
            if (polls++ % 10 == 0) search.findViewById<EditText>(R.id.searchInput).setText("Me")
            rows(search.list).filterIsInstance<GroupMemberDto>().firstOrNull { it.pubkey == me.pubkey }
        }!!
        clickRow(search.list, mine, R.id.result_item)
        // Picking one's own row leaves the screen open and its result at the default
        // RESULT_CANCELED.
        assertFalse(search.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(search).resultCode)
    }

    @Test
    fun sharingAGroupCardWithAContactSendsItToThem() {
        val me = ContactsKit.signIn(server)
        val bob = ContactsKit.saveFriend("Bob")
        val groupId = groupWith(bob)
        // selectContact false with action "group_member_share" makes a contact click open a
        // confirm dialog instead of returning; sourceKey and roomId both carry the group id.
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)
            .putExtra("traceId", UUID.randomUUID().toString()).putExtra("type", "contact").putExtra("sourceKey", groupId)
            .putExtra("selectContact", false).putExtra("selectAction", "group_member_share").putExtra("roomId", groupId)
        val search = open(intent)
        search.findViewById<EditText>(R.id.searchInput).setText("Bob")
        val contact = waitFor { rows(search.list).filterIsInstance<ContactItemDto>().firstOrNull() }!!
        clickRow(search.list, contact, R.id.result_item)

        // The dialog is found by its fragment tag "SelectContactService" once shown; tapping its
        // confirm button sends the card.
        val dialog = waitFor { search.supportFragmentManager.findFragmentByTag("SelectContactService") as DialogFragment? }!!
        AppFlow.tap(dialog.dialog!!.findViewById(R.id.sendContactConfirm))

        val card = waitFor { ConversationRepository.findByType(bob.pubkey, MessageType.GROUP_CARD.value) }
        // The locally stored card's plaintext is JSON that holds the group id and the sharer's
        // key.
        assertEquals(groupId, JSONObject(card!!.plaintext!!).getString("groupId"))
        assertEquals(me.pubkey, JSONObject(card.plaintext!!).getString("sharedPubkey"))
        // The relay must hold at least one event authored by the user and tagged with Bob's key.
        assertTrue(waitFor { server.relay.query(listOf(ChatsKit.filter("authors" to me.pubkey, "#p" to bob.pubkey))).takeIf { it.isNotEmpty() } } != null)
        // once the relay has the card, its push to Bob invites him to "Hikers"
        val push = waitFor { server.pushes.firstOrNull { it["msgType"]?.jsonPrimitive?.content == MessageType.GROUP_CARD.value.toString() } }
        // The message argument prints every push received when none of GROUP_CARD type arrived;
        // msgType is compared as the string form of the type value.
        assertTrue(server.pushes.toString(), push != null)
        // The push content is NIP-44 encrypted from the user to Bob; orEmpty makes a failed
        // decrypt fail the assertion below instead of throwing.
        val text = Nip44v2.decrypt(push!!["content"]!!.jsonPrimitive.content, bob.privkey, me.pubkey).orEmpty()
        assertTrue(text, text.contains("\"Hikers\""))
    }
}
