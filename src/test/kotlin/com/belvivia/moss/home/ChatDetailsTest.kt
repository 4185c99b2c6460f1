/*
 * Robolectric tests for the details screen of a one-to-one chat, run against a stub server that is
 * handed to ChatsKit. detailsOfTheChatWithBob fills the lateinit fields me, bob and message, and
 * publishedSettings and the other checks read them, so a test must run that setup, or its own
 * equivalent, before using them. Each settings test taps a row and then checks two sides: the
 * local repositories (ConversationRoomRepo2, ConversationRoomRepo, ConversationRepository) and
 * what reached the server. On the server side it reads either the user's published, self-encrypted
 * room settings or the server's own records of burn timers and spam reports. The remaining tests
 * check which screen and extras a tap starts.
 */
package com.belvivia.moss.home

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.repo.ConversationRepository
import app.repo.ConversationRoomRepo
import app.repo.ConversationRoomRepo2
import com.belvivia.moss.AppFlow
import com.belvivia.moss.MainActivity
import com.belvivia.moss.contact.select.SelectContactActivity
import com.belvivia.moss.home.conversation.ConversationActivity
import com.belvivia.moss.home.conversation.profile.BurnTTLSettingActivity
import com.belvivia.moss.home.conversation.profile.ConversationProfileActivity
import com.belvivia.moss.sdk.model.dto.SearchConversionResultDto
import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.moments.MomentsKit
import com.belvivia.moss.search.SearchActivity
import com.belvivia.moss.toolkit.ToolsKit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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
class ChatDetailsTest {

    /**
     * ChatsKit receives a lambda that returns this instance's server, so its helpers reach the
     * server of the test that is running.
     */
    private val server = LocalServer().start(18080).also { s -> ChatsKit.server = { s } }

    @After
    fun stop() = server.stop()

    /**
     * The lateinit fields throw UninitializedPropertyAccessException if they are read before a
     * test assigns them.
     */
    private lateinit var me: Keys
    private lateinit var bob: Keys
    /**
     * Only detailsOfTheChatWithBob sets the message, so tests that build their own chat must not
     * read it.
     */
    private lateinit var message: Event

    /** The chat details of the chat Bob started, opened with the extras the chat's toolbar passes. */
    private fun detailsOfTheChatWithBob(): ConversationProfileActivity {
        me = ChatsKit.signIn()
        bob = ChatsKit.addFriend("Bob")
        message = ChatsKit.sendDirectMessage(bob, me.pubkey, "meet at the harbour at noon")
        // The room must exist in the local repository before the details open, or the screen would
        // have no room to show.
        ChatsKit.waitFor { ConversationRoomRepo2.findRoom(bob.pubkey) != null }
        // The Intent carries only the "pubkey" extra, the same extra the chat's toolbar passes.
        val intent = Intent(RuntimeEnvironment.getApplication(), ConversationProfileActivity::class.java).putExtra("pubkey", bob.pubkey)
        val details = Robolectric.buildActivity(ConversationProfileActivity::class.java, intent).setup().get()
        ChatsKit.waitFor { "Bob" in ChatsKit.texts(details) }
        return details
    }

    /** The room settings the user's app last published for the chat with [pubkey] (its extra-info event), decrypted. */
    private fun publishedSettings(pubkey: String): JsonObject? =
        server.relay.query(listOf(ChatsKit.filter("authors" to me.pubkey, "#d" to pubkey)))
            .firstOrNull { it["kind"]!!.jsonPrimitive.long.toInt() == Event.Kind.MOSS_USER_METADATA_EXTRA_INFO }
            ?.let { Json.parseToJsonElement(Nip44v2.decrypt(it["content"]!!.jsonPrimitive.content, me.privkey, me.pubkey)!!).jsonObject }

    /**
     * Each settings row includes a shared item layout, so the switch is found by the common id
     * inside the given row.
     */
    private fun switchOf(details: ConversationProfileActivity, row: Int) =
        details.findViewById<View>(row).findViewById<View>(R.id.common_item_switch)

    /**
     * The cast is unchecked, so a wrong T only fails where the result is used, and the wait
     * ensures the sheet's view exists before it is returned.
     */
    private fun <T : DialogFragment> ConversationProfileActivity.sheet(tag: String): T {
        ChatsKit.waitFor { supportFragmentManager.findFragmentByTag(tag)?.view != null }
        @Suppress("UNCHECKED_CAST")
        return supportFragmentManager.findFragmentByTag(tag) as T
    }

    @Test
    fun mutingAndPinningAChatIsKeptAndPublishedToTheUsersOtherDevices() {
        val details = detailsOfTheChatWithBob()
        val words = ChatsKit.texts(details)
        // The texts confirm that the one-to-one layout shows its own rows and hides the
        // contact-saving and group-only rows.
        assertTrue(words.toString(), words.containsAll(listOf("History", "Pin chat", "Mute notifications", "Clear history", "Report spam")))
        assertTrue(words.toString(), words.none { it == "Save to contacts" || it == "Show member nicknames" || it == "Leave group" })

        AppFlow.tapScrolled(details.findViewById(R.id.conversationProfileMute))
        // waitFor returns whether the condition came true in time, so it can be asserted directly.
        assertTrue(ChatsKit.waitFor { ConversationRoomRepo2.findRoom(bob.pubkey)?.isMute == true })
        assertTrue(ChatsKit.waitFor { publishedSettings(bob.pubkey)?.get("isMute")?.jsonPrimitive?.boolean == true })
        AppFlow.tapScrolled(details.findViewById(R.id.conversationProfileTop))

        // Pinning publishes the settings again, and the next line checks that this later event
        // still carries the earlier mute.
        assertTrue(ChatsKit.waitFor { publishedSettings(bob.pubkey)?.get("isSticky")?.jsonPrimitive?.boolean == true })
        assertEquals(true, publishedSettings(bob.pubkey)!!["isMute"]!!.jsonPrimitive.boolean)
    }

    @Test
    fun muteTappedAsTheDetailsOpenOverTheChatStaysOn() {
        me = ChatsKit.signIn()
        bob = ChatsKit.addFriend("Bob")
        ChatsKit.sendDirectMessage(bob, me.pubkey, "meet at the harbour at noon")
        ChatsKit.waitFor { ConversationRoomRepo2.findRoom(bob.pubkey) != null }
        // The controller is kept rather than the activity, so the chat can be paused under its
        // details later.
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ConversationActivity::class.java).putExtra("pubkey", bob.pubkey)).setup()
        assertTrue(ChatsKit.waitFor { "meet at the harbour at noon" in ChatsKit.texts(chat.get()) })
        AppFlow.tap(chat.get().findViewById(R.id.toolbar_more))
        val details = Robolectric.buildActivity(ConversationProfileActivity::class.java, ChatsKit.nextStarted()!!).setup().get()
        ChatsKit.waitFor { "Bob" in ChatsKit.texts(details) }
        chat.pause() // the chat pauses under its details: its read time goes out with the room's flags
        // The condition never holds, so this is a fixed wait of about 500 ms that lets whatever
        // the pause published go out first.
        ChatsKit.waitFor(500) { false }

        AppFlow.tapScrolled(details.findViewById(R.id.conversationProfileMute))

        // A fixed two-second wait follows, so the plain assertions below see the final state after
        // any later publish, not a passing moment.
        ChatsKit.waitFor(2_000) { false }
        assertEquals(true, ConversationRoomRepo2.findRoom(bob.pubkey)?.isMute)
        assertEquals(true, publishedSettings(bob.pubkey)?.get("isMute")?.jsonPrimitive?.boolean)
    }

    @Test
    fun turningOnDisappearingMessagesWithAPresetTimeSetsTheChatTimer() {
        val details = detailsOfTheChatWithBob()
        MomentsKit.online()
        // Tapping the switch opens the timer picker rather than toggling in place.
        AppFlow.tapScrolled(switchOf(details, R.id.conversationProfileBurn))
        val intent = shadowOf(details).nextStartedActivity
        assertEquals(BurnTTLSettingActivity::class.java.name, intent.component?.className)
        val settings = Robolectric.buildActivity(BurnTTLSettingActivity::class.java, intent).setup().get()
        val list = settings.findViewById<RecyclerView>(R.id.burnSettingRecycler)
        ChatsKit.waitFor { list.childCount > 2 }
        // single() demands exactly one visible row whose only text is "1 hour".
        val hour = (0 until list.childCount).map { list.getChildAt(it) }.single { ChatsKit.texts(it) == listOf("1 hour") }

        AppFlow.tap(hour)
        AppFlow.tap(settings.findViewById(R.id.toolbar_confirm))

        assertTrue(ChatsKit.waitFor { settings.isFinishing })
        // One hour is 60 × 60 = 3600 seconds, both in the room metadata and on the server.
        assertTrue(ChatsKit.waitFor { ConversationRoomRepo.getRoomMetadata(bob.pubkey)?.barTTL == 3600L })
        // Exactly one timer config must reach the server, and its value must be that hour.
        assertEquals(3600L, server.burnConfigs.values.single())
        assertTrue(ChatsKit.texts(details).toString(), ChatsKit.waitFor { "1 hour" in ChatsKit.texts(details) })
    }

    @Test
    fun searchingTheHistoryOfAnOpenedChatFindsItsMessageOnceAndANoMatchShowsOnlyItsNotice() {
        val details = detailsOfTheChatWithBob()
        val chat = ChatsKit.openChat(bob.pubkey)
        assertTrue(ChatsKit.waitFor { "meet at the harbour at noon" in ChatsKit.texts(chat) })
        // Fixed one-second wait after the chat shows the message, before the search opens.
        ChatsKit.waitFor(1_000) { false }
        AppFlow.tapScrolled(details.findViewById(R.id.conversationProfileSearchHistory))
        val intent = shadowOf(details).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component?.className)
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        val list = search.findViewById<RecyclerView>(R.id.searchRecycler)

        search.findViewById<EditText>(R.id.searchInput).setText("harbour")

        // ifEmpty turns an empty match list into null, so ToolsKit.waitFor keeps polling until
        // result rows appear.
        val found = ToolsKit.waitFor { ToolsKit.rows(list).filterIsInstance<SearchConversionResultDto>().ifEmpty { null } }
        // Comparing the whole list of ids checks that the message is found exactly once.
        assertEquals(listOf(message.id), found?.map { it.id })
        search.findViewById<EditText>(R.id.searchInput).setText("zebra")
        // With no match, the list must still have a child (the notice) while holding no result
        // rows.
        assertTrue(ChatsKit.waitFor { ToolsKit.rows(list).none { it is SearchConversionResultDto } && list.childCount > 0 })
        assertTrue(ChatsKit.texts(list).toString(), ChatsKit.texts(list).none { it == "Cancel" || it == "Delete" })
    }

    @Test
    fun clearingTheHistoryEmptiesTheChatAndGoesBackToTheChatList() {
        val details = detailsOfTheChatWithBob()
        assertTrue(ChatsKit.waitFor { ConversationRepository.findConversation(message.id) != null })
        AppFlow.tapScrolled(details.findViewById(R.id.conversationProfileClearHistory))
        val sheet = details.sheet<DialogFragment>("ConversationDeleteSheetFragment")

        AppFlow.tap(sheet.requireView().findViewById(R.id.btnDelete))

        // A missing deletedMsgAt counts as 0, so the wait holds until a positive clear time is
        // published.
        assertTrue(ChatsKit.waitFor { (publishedSettings(bob.pubkey)?.get("deletedMsgAt")?.jsonPrimitive?.long ?: 0L) > 0L })
        // After the clear the screen starts MainActivity, and the test waits for that Intent.
        val home = ToolsKit.waitFor { shadowOf(details).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, home?.component?.className)
        assertTrue(ChatsKit.waitFor { ConversationRepository.findConversation(message.id) == null })
    }

    @Test
    fun reportingTheChatSendsTheReportToTheServer() {
        val details = detailsOfTheChatWithBob()
        AppFlow.tapScrolled(details.findViewById(R.id.conversationProfileReport))
        val sheet = details.sheet<DialogFragment>("ReportBottomSheetFragment")

        AppFlow.tap(sheet.requireView().findViewById(R.id.btnReport))

        assertTrue(ChatsKit.waitFor { server.spamReports.isNotEmpty() })
        val report = server.spamReports.single()
        // The report must name the type "contact", the reported chat's key and the reporter's key.
        assertEquals(listOf("contact", bob.pubkey, me.pubkey), listOf(report["type"], report["report_id"], report["pubkey"]).map { it!!.jsonPrimitive.content })
        // The sheet counts as closed once it is being removed or no longer added.
        assertTrue(ChatsKit.waitFor { sheet.isRemoving || !sheet.isAdded })
    }

    @Test
    fun thePlusInTheMemberGridOfAOneToOneChatPicksFriendsForANewGroupWithTheFriendIn() {
        val details = detailsOfTheChatWithBob()
        val grid = details.findViewById<RecyclerView>(R.id.conversationProfileMembersRecycler)
        // The grid of a one-to-one chat holds two cells: Bob at 0 and the plus at 1.
        ChatsKit.waitFor { grid.childCount == 2 }

        AppFlow.tap(grid.getChildAt(1).findViewById(R.id.conversation_profile_item))

        val intent = shadowOf(details).nextStartedActivity
        assertEquals(SelectContactActivity::class.java.name, intent.component?.className)
        assertEquals("group_create", intent.getStringExtra("selectAction"))
        // The group picker opens with Bob already selected.
        assertArrayEquals(arrayOf(bob.pubkey), intent.getStringArrayExtra("selectedPubkeys"))
    }
}
