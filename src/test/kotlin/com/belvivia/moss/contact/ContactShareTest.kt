/*
 * Robolectric tests share a saved friend's contact card from his settings into one or more picked
 * chats, then read a local server's relay to check what each recipient received. The flow runs
 * settingsOf, which opens Dave's profile and follows its menu to his settings, then pickChats,
 * which opens the picker from the Share contact row and taps each named row and Done. sheet then
 * waits for the forward sheet, whose confirm or cancel button the test taps. receivedBy decrypts
 * with NIP-04 every relay event tagged with a peer and written by this user, so me must be set by
 * signIn before it runs.
 */
package com.belvivia.moss.contact

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.repo.ConversationRepository
import app.repo.GroupKeyRepo
import com.belvivia.moss.AppFlow
import com.belvivia.moss.contact.select.SelectContactActivity
import com.belvivia.moss.contact.settings.ProfileSettingsActivity
import com.belvivia.moss.home.ChatsKit
import com.belvivia.moss.sdk.nostr.data.nip.Nip04
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MessageType
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ContactShareTest {

    /**
     * Each test instance starts its own server on port 18080 and points ChatsKit at it.
     */
    private val server = LocalServer().start(18080).also { s -> ChatsKit.server = { s } }

    @After
    fun stop() = server.stop()

    /**
     * Set by signIn at the start of every test; receivedBy fails if it is read first.
     */
    private lateinit var me: Keys

    /** Dave's contact settings, opened from the "⋯" menu of his profile. */
    private fun settingsOf(dave: Keys): ProfileSettingsActivity {
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, ContactsKit.profileIntent(dave.pubkey)).setup().get()
        // The result of the wait is not checked; the menu is tapped even if the accepted-friend
        // section never showed.
        ChatsKit.waitFor { profile.findViewById<View>(R.id.llOtherRequestAccepted).visibility == View.VISIBLE }
        AppFlow.tap(profile.findViewById(R.id.toolbar_menu_img))
        // Builds the settings activity from the intent the menu tap started, as a real tap would.
        return Robolectric.buildActivity(ProfileSettingsActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
    }

    /** The chat picker the Share contact row opens, with the rows of [names] picked and Done tapped. */
    private fun pickChats(settings: ProfileSettingsActivity, vararg names: String): SelectContactActivity {
        AppFlow.tap(settings.findViewById<View>(R.id.civShareContact))
        val intent = shadowOf(settings).nextStartedActivity
        // Share contact must open SelectContactActivity; the test builds it from the recorded
        // intent.
        assertEquals(SelectContactActivity::class.java.name, intent.component?.className)
        val picker = Robolectric.buildActivity(SelectContactActivity::class.java, intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.contactRecycler)
        // a group's row shows its member count after the name, e.g. "Hikers(2)"
        val shows = { row: View, name: String -> ChatsKit.texts(row).any { it == name || it.startsWith("$name(") } }
        names.forEach { name ->
            assertTrue(ChatsKit.texts(picker).toString(), ChatsKit.waitFor { shows(list, name) })
            // Taps the first laid-out row that shows the name; first throws if none does.
            AppFlow.tap((0 until list.childCount).map { list.getChildAt(it) }.first { shows(it, name) })
            // the list takes one tap per half second
            ChatsKit.waitFor(600) { false }
        }
        // Done opens the forward sheet for every picked chat at once.
        AppFlow.tap(picker.findViewById<View>(R.id.selectDone))
        return picker
    }

    /** The forward sheet the picker shows for its chosen chats. */
    private fun sheet(picker: SelectContactActivity): DialogFragment {
        // Assigned inside the wait lambda; if the wait fails, the assertion fails before this is
        // read.
        lateinit var sheet: DialogFragment
        assertTrue(ChatsKit.waitFor {
            (picker.supportFragmentManager.findFragmentByTag("ConversationShareService") as? DialogFragment)
                ?.takeIf { it.dialog?.findViewById<View>(R.id.share_send_confirm) != null }?.also { sheet = it } != null
        })
        return sheet
    }

    /** What [peer] received from this user: (msg_type tag, decrypted content) per event. */
    private fun receivedBy(peer: Keys): List<Pair<String, String>> =
        server.relay.query(listOf(ChatsKit.filter("#p" to peer.pubkey))).filter { it["pubkey"]!!.jsonPrimitive.content == me.pubkey }.map { event ->
            val type = event["tags"]!!.jsonArray.map { it.jsonArray }.firstOrNull { it[0].jsonPrimitive.content == "msg_type" }?.get(1)?.jsonPrimitive?.content
            // Decrypts with the peer's private key and this user's pubkey; a failed decrypt throws
            // through !!.
            type.orEmpty() to Nip04.decrypt(event["content"]!!.jsonPrimitive.content, peer.privkey, me.pubkey)!!
        }

    @Test
    fun sharingAContactSendsItsCardToThePickedChat() {
        me = ChatsKit.signIn()
        val dave = ContactsKit.saveFriend("Dave")
        val carol = ChatsKit.addFriend("Carol")
        // Carol writes first, so a chat with her exists for the picker to show.
        ChatsKit.sendDirectMessage(carol, me.pubkey, "hi from carol")
        val picker = pickChats(settingsOf(dave), "Carol")
        AppFlow.tap(sheet(picker).requireDialog().findViewById<View>(R.id.share_send_confirm))

        assertTrue(ChatsKit.waitFor { receivedBy(carol).isNotEmpty() })
        // Exactly one event reaches Carol, typed as a contact card, whose content is Dave's pubkey
        // as a nostr URI.
        assertEquals("${MessageType.CONTACT_CARD.value}" to EncodingUtils.npubToNostrUri(dave.pubkey), receivedBy(carol).single())
        // The sent card is also stored on this device under Carol's conversation.
        val card = AppFlow.waitFor { ConversationRepository.findByType(carol.pubkey, MessageType.CONTACT_CARD.value) }
        assertEquals(EncodingUtils.npubToNostrUri(dave.pubkey), card?.plaintext)
        // A confirmed share closes the picker.
        assertTrue(ChatsKit.waitFor { picker.isFinishing })
    }

    @Test
    fun aNoteTypedInTheSheetGoesWithTheCardToEachPickedChat() {
        me = ChatsKit.signIn()
        val dave = ContactsKit.saveFriend("Dave")
        val carol = ChatsKit.addFriend("Carol")
        val erin = ChatsKit.addFriend("Erin")
        ChatsKit.sendDirectMessage(carol, me.pubkey, "hi from carol")
        ChatsKit.sendDirectMessage(erin, me.pubkey, "hi from erin")
        val dialog = sheet(pickChats(settingsOf(dave), "Carol", "Erin")).requireDialog()
        // The typed note is sent as its own text message, separate from the card.
        dialog.findViewById<EditText>(R.id.share_send_input).setText("meet Dave")
        AppFlow.tap(dialog.findViewById<View>(R.id.share_send_confirm))

        val card = "${MessageType.CONTACT_CARD.value}" to EncodingUtils.npubToNostrUri(dave.pubkey)
        val note = "${MessageType.TEXT.value}" to "meet Dave"
        // Each picked chat gets two events, the note and the card.
        assertTrue(ChatsKit.waitFor { receivedBy(carol).size == 2 && receivedBy(erin).size == 2 })
        // Compared as sets, so the order in which the note and card arrive is not checked.
        assertEquals(setOf(note, card), receivedBy(carol).toSet())
        assertEquals(setOf(note, card), receivedBy(erin).toSet())
    }

    @Test
    fun cancellingTheSheetSendsNoCardAndKeepsThePickerOpen() {
        me = ChatsKit.signIn()
        val dave = ContactsKit.saveFriend("Dave")
        val carol = ChatsKit.addFriend("Carol")
        ChatsKit.sendDirectMessage(carol, me.pubkey, "hi from carol")
        val picker = pickChats(settingsOf(dave), "Carol")
        val sheet = sheet(picker)
        AppFlow.tap(sheet.requireDialog().findViewById<View>(R.id.share_send_cancel))

        // Cancelling removes the sheet; the test waits for that before checking.
        assertTrue(ChatsKit.waitFor { !sheet.isAdded })
        // A fixed half-second wait gives any late send time to reach the relay.
        ChatsKit.waitFor(500) { false }
        assertEquals(emptyList<Pair<String, String>>(), receivedBy(carol))
        // Cancelling only closes the sheet; the picker stays open for another choice.
        assertFalse(picker.isFinishing)
    }

    @Test
    fun sharingAContactToAGroupChatPostsTheCardInTheGroup() {
        me = ChatsKit.signIn()
        val dave = ContactsKit.saveFriend("Dave")
        // Carol is added as the group's second member; the returned id names the group's
        // conversation.
        val groupId = ChatsKit.createGroup("Hikers", ChatsKit.addFriend("Carol"))
        val picker = pickChats(settingsOf(dave), "Hikers")
        // group messages reach the relay gift-wrapped to the group's key
        val toGroup = { server.relay.query(listOf(ChatsKit.filter("#p" to GroupKeyRepo.queryGroupKey(groupId)!!.pubkey!!))).size }
        // Counted before the tap, so events already sent to the group, such as those from its
        // creation, do not count.
        val before = toGroup()
        AppFlow.tap(sheet(picker).requireDialog().findViewById<View>(R.id.share_send_confirm))

        // The card is stored under the group id, not under a member's pubkey.
        val card = AppFlow.waitFor { ConversationRepository.findByType(groupId, MessageType.CONTACT_CARD.value) }
        assertEquals(EncodingUtils.npubToNostrUri(dave.pubkey), card?.plaintext)
        // Exactly one new event is addressed to the group key, e.g. from 3 to 4.
        assertTrue(ChatsKit.waitFor { toGroup() == before + 1 })
    }
}
