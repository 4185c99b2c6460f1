/*
 * Robolectric tests drive the contact settings screen for one saved friend, Dave, against a local
 * server, then check what the app published to the server's relay, stored on the device or sent as
 * a spam report. Every test starts with openSettings, which signs in, saves Dave and launches
 * ProfileSettingsActivity for his pubkey. That call must come first, because it fills me and dave,
 * which published reads when it builds its relay filter. published polls the relay until a
 * matching event decrypts, and dialog polls until a tagged DialogFragment has a view, so taps
 * never land before the screen is ready.
 */
package com.belvivia.moss.contact

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.repo.ConversationRoomRepo2
import app.repo.UserMetadataRepo
import com.belvivia.moss.AppFlow
import com.belvivia.moss.contact.settings.BlockCheckedListener
import com.belvivia.moss.contact.settings.BlockPopUpFragment
import com.belvivia.moss.contact.settings.DeletePopUpFragment
import com.belvivia.moss.contact.settings.EditContactActivity
import com.belvivia.moss.contact.settings.ProfileSettingsActivity
import com.belvivia.moss.home.ChatsKit
import com.belvivia.moss.home.conversation.ConversationActivity
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.sdk.nostr.model.Keys
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.annotation.Config
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ContactSettingsTest {

    /**
     * JUnit creates a new instance for each test, so each test starts its own server on port
     * 18080; ChatsKit.server is pointed at this instance through a lambda so the ChatsKit helpers
     * reach it.
     */
    private val server = LocalServer().start(18080).also { s -> ChatsKit.server = { s } }

    /**
     * Runs after every test, so the server started for that test instance does not stay up while
     * the next instance starts another on the same port.
     */
    @After
    fun stop() = server.stop()

    /**
     * Set by openSettings; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var me: Keys
    private lateinit var dave: Keys

    /** Contact settings for a friend, as the profile's "⋯" menu opens them. */
    private fun openSettings(): ProfileSettingsActivity {
        // Passing the server lets signIn copy the server's bot key onto the new user.
        me = ContactsKit.signIn(server)
        dave = ContactsKit.saveFriend("Dave")
        val intent = Intent(RuntimeEnvironment.getApplication(), ProfileSettingsActivity::class.java)
            .putExtra("pubkey", dave.pubkey).putExtra("isFriend", true).putExtra("friendName", "")
        val settings = Robolectric.buildActivity(ProfileSettingsActivity::class.java, intent).setup().get()
        // Runs the work that setup posted to the main looper, so the screen has finished starting
        // before a test taps it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return settings
    }

    /** The newest event of [kind] this user published about Dave, decrypted with [key]. */
    private fun published(kind: Int, decrypt: (String) -> String?): String? {
        // Written inside the polling lambda and read after it; it stays null if no event ever
        // decrypts before AppFlow.until gives up, and callers then fail on their !!.
        var found: String? = null
        AppFlow.until {
            // Filters on author me, the given kind and a d tag equal to Dave's pubkey; only the
            // first event the query returns is decrypted.
            found = server.relay.query(listOf(buildJsonObject {
                put("authors", buildJsonArray { add(JsonPrimitive(me.pubkey)) }); put("kinds", buildJsonArray { add(JsonPrimitive(kind)) })
                put("#d", buildJsonArray { add(JsonPrimitive(dave.pubkey)) })
            })).firstOrNull()?.let { decrypt(it["content"]!!.jsonPrimitive.content) }
            found != null
        }
        return found
    }

    private fun dialog(settings: ProfileSettingsActivity, tag: String): DialogFragment {
        // Waits for the fragment's view, not just its registration, because tests look up buttons
        // inside that view right after.
        AppFlow.until { (settings.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        // Throws if no DialogFragment with this tag ever appeared.
        return settings.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    @Test
    fun editingTheAliasPublishesItAndOpeningAndLeavingTheChatKeepsIt() {
        val settings = openSettings()
        // Tapping the edit row only records the start of EditContactActivity; the test then builds
        // that activity itself from the recorded intent.
        AppFlow.tap(settings.findViewById<View>(R.id.civEditContact))
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(EditContactActivity::class.java.name, next.component?.className)
        val edit = Robolectric.buildActivity(EditContactActivity::class.java, next).setup().get()
        // Leading and trailing spaces are typed on purpose; the check below expects them trimmed,
        // so "  Davy " must become "Davy".
        edit.findViewById<TextView>(R.id.etAlias).text = "  Davy "
        AppFlow.tap(edit.findViewById<View>(R.id.toolbar_confirm))
        // Kind 39302 is encrypted with this user's own keys on both sides, so only this user can
        // read it.
        val extra = published(39302) { Nip44v2.decrypt(it, me.privkey, me.pubkey) }
        assertTrue(extra, extra!!.contains("\"alias\":\"Davy\""))

        // Dave writes; his chat is opened and left, which publishes its read time with the room's extra info
        val message = ChatsKit.sendDirectMessage(dave, me.pubkey, "hi")
        // The incoming message must first create a room for Dave before his chat can be opened.
        assertTrue(AppFlow.until { ConversationRoomRepo2.findRoom(dave.pubkey) != null })
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ConversationActivity::class.java).putExtra("pubkey", dave.pubkey)).setup()
        assertTrue(ChatsKit.waitFor { "hi" in ChatsKit.texts(chat.get()) })
        // Leaving the chat is what publishes the read time, so the activity is driven through
        // pause, stop and destroy.
        chat.pause().stop().destroy()
        // A lambda, so each call queries the relay again and sees the latest publication.
        val read = { published(39302) { Nip44v2.decrypt(it, me.privkey, me.pubkey) }!!.let { Json.parseToJsonElement(it).jsonObject } }
        // The read time must reach at least the message's creation time, e.g. a message at 1000
        // needs lastReadedAt of 1000 or later.
        assertTrue(ChatsKit.waitFor { read()["lastReadedAt"]!!.jsonPrimitive.long >= message.createdAt })
        ChatsKit.waitFor(1_000) { false } // the app's own subscription brings the event back and stores it
        // The alias set earlier must survive the later read-time publication, both on the relay
        // and in the local metadata after the event comes back.
        assertEquals("Davy", read()["alias"]!!.jsonPrimitive.content)
        assertEquals("Davy", UserMetadataRepo.findByPubkey(dave.pubkey)?.alias)
    }

    @Test
    fun blockingAFriendIsRecordedAndSwitchingOffUnblocks() {
        val settings = openSettings()
        val block = settings.findViewById<CompoundButton>(R.id.svBlock)
        // The switch's private listener field is read by reflection; tapping before the listener
        // is attached would flip the switch with no effect.
        AppFlow.until { ReflectionHelpers.getField<Any?>(block, "mOnCheckedChangeListener") != null }
        AppFlow.tap(block)
        // Switching on asks for confirmation in a BlockPopUpFragment first.
        val pop = dialog(settings, "BlockPopUpFragment") as BlockPopUpFragment
        AppFlow.tap(pop.requireView().findViewById<View>(R.id.btnBlock))
        // The friendship event is decrypted with Dave's private key and this user's pubkey, so it
        // is addressed to Dave.
        val friendship = published(com.belvivia.moss.sdk.nostr.model.Event.Kind.MOSS_FRIENDSHIP) { Nip44v2.decrypt(it, dave.privkey, me.pubkey) }
        assertTrue(friendship, friendship!!.contains("\"blocked\":true"))
        // the device records its own block, so the switch's listener knows it and switching off unblocks
        assertTrue(AppFlow.until { app.repo.ContactRelationshipRepository.findRelationship(me.pubkey, dave.pubkey)?.blocked == true })
        // The listener's own state must report the block before the switch is tapped off,
        // otherwise the second tap would not be taken as an unblock.
        assertTrue(AppFlow.until { (ReflectionHelpers.getField<Any?>(block, "mOnCheckedChangeListener") as BlockCheckedListener).state == UiState.Success(true) })
        AppFlow.tap(block)
        // Both this check and published poll, so it waits until a publication with blocked false
        // is the one the query returns.
        assertTrue(AppFlow.until { published(com.belvivia.moss.sdk.nostr.model.Event.Kind.MOSS_FRIENDSHIP) { Nip44v2.decrypt(it, dave.privkey, me.pubkey) }!!.contains("\"blocked\":false") })
    }

    @Test
    fun aBlockedFriendsMessageDoesNotBringBackHisChat() {
        val settings = openSettings()
        // Dave's message arrives before the main screen is built, so his chat is on the list from
        // the start.
        ChatsKit.sendDirectMessage(dave, me.pubkey, "hi")
        val main = Robolectric.buildActivity(com.belvivia.moss.MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.homeList)
        // Only scans the rows currently laid out in the list, not every item of its adapter.
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Dave" in ChatsKit.texts(it) } }
        // On failure the message lists every text of the list.
        assertTrue(ChatsKit.texts(list).toString(), ChatsKit.waitFor { row() != null })
        // blocking Dave in his settings takes his chat off the list
        val block = settings.findViewById<CompoundButton>(R.id.svBlock)
        AppFlow.until { ReflectionHelpers.getField<Any?>(block, "mOnCheckedChangeListener") != null }
        AppFlow.tap(block)
        AppFlow.tap((dialog(settings, "BlockPopUpFragment") as BlockPopUpFragment).requireView().findViewById<View>(R.id.btnBlock))
        assertTrue(AppFlow.until { app.repo.ContactRelationshipRepository.findRelationship(me.pubkey, dave.pubkey)?.blocked == true })
        assertTrue(ChatsKit.texts(list).toString(), ChatsKit.waitFor { row() == null })

        // he writes again: the message is stored, and his chat stays hidden
        val message = ChatsKit.sendDirectMessage(dave, me.pubkey, "are you there?")
        // The second message is stored by its event id even though Dave is blocked.
        assertTrue(ChatsKit.waitFor { app.repo.ConversationRepository.instance.findConversation(message.id) != null })
        // A fixed two-second wait, so a late list refresh would have time to bring the row back
        // before the checks.
        ChatsKit.waitFor(2_000) { false }
        // The room still exists but is marked hidden.
        assertEquals(true, ConversationRoomRepo2.findRoom(dave.pubkey)!!.isHide)
        assertEquals(null, row())
    }

    @Test
    fun deletingAFriendPublishesItAndReturnsToTheMainScreen() {
        val settings = openSettings()
        // The delete button must show the shared universal_delete string.
        assertEquals(settings.getString(R.string.universal_delete), settings.findViewById<TextView>(R.id.btnDeleteContact).text)
        AppFlow.tap(settings.findViewById<View>(R.id.btnDeleteContact))
        // The delete confirmation is registered under the tag DeleteContactPopUpFragment.
        val pop = dialog(settings, "DeleteContactPopUpFragment") as DeletePopUpFragment
        AppFlow.tap(pop.requireView().findViewById<View>(R.id.btnDelete))
        shadowOf(android.os.Looper.getMainLooper()).idle() // what the tap posts runs first, as on a device
        val friendship = published(com.belvivia.moss.sdk.nostr.model.Event.Kind.MOSS_FRIENDSHIP) { Nip44v2.decrypt(it, dave.privkey, me.pubkey) }
        assertTrue(friendship, friendship!!.contains("\"deleted\":true"))
        // Deleting must leave the settings screen by starting MainActivity.
        assertEquals(com.belvivia.moss.MainActivity::class.java.name, AppFlow.awaitStarted(settings)?.component?.className)
    }

    @Test
    fun reportingTheContactSendsTheReportToTheServer() {
        val settings = openSettings()
        AppFlow.tap(settings.findViewById<View>(R.id.civReport))
        val sheet = dialog(settings, "ReportBottomSheetFragment")
        AppFlow.tap(sheet.requireView().findViewById<View>(R.id.btnReport))
        // The report goes to the server's spam report endpoint, not to the relay.
        assertTrue(AppFlow.until { server.spamReports.isNotEmpty() })
        val report = server.spamReports.single()
        // Expects exactly one report, with type contact, Dave as the reported id and this user as
        // the reporter.
        assertEquals(listOf("contact", dave.pubkey, me.pubkey), listOf(report["type"], report["report_id"], report["pubkey"]).map { it!!.jsonPrimitive.content })
    }

    @Test
    fun cancellingTheReportSendsNothing() {
        val settings = openSettings()
        AppFlow.tap(settings.findViewById<View>(R.id.civReport))
        val sheet = dialog(settings, "ReportBottomSheetFragment")
        AppFlow.tap(sheet.requireView().findViewById<View>(R.id.btnCancel))
        // Waits for the sheet to be removed before counting reports, so a report sent during
        // dismissal would still be seen.
        assertTrue(AppFlow.until { !sheet.isAdded })
        assertEquals(0, server.spamReports.size)
    }
}
