/*
 * Drives SearchActivity through its different intents against a local server on a 360x640 dp
 * screen. The tests cover contact search from the chats list, adding by npub, the three-row
 * preview with its "more" entry, message search, latest-first chat history, picking a contact for
 * a wallet account and the no-results row. Each test signs in, fills in data and types into the
 * search box. It then waits for the recycler's rows of a given type and checks the started
 * activity or the returned result.
 */
package com.belvivia.moss.search

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.repo.ConversationRepository
import com.belvivia.moss.MainActivity
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.contact.ProfileActivity
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.SearchConversionResultDto
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.search.model.MoreItem
import com.belvivia.moss.search.model.SearchItem
import com.belvivia.moss.toolkit.ToolsKit.addFriend
import com.belvivia.moss.toolkit.ToolsKit.clickRow
import com.belvivia.moss.AppFlow.rows
import com.belvivia.moss.AppFlow.signIn
import com.belvivia.moss.AppFlow.waitFor
import orzs.faawt.ckj_20260322175801.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.belvivia.moss.AppFlow
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class SearchTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    /**
     * setup() takes the activity through create, start and resume; with no intent given, it opens
     * the default search screen from Navigator2.createIntent.
     */
    private fun open(intent: Intent = SearchActivity.Navigator2.createIntent(RuntimeEnvironment.getApplication())) =
        Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()

    /**
     * The tests type by setting the EditText's text and then wait for rows, because results appear
     * some time after the text changes.
     */
    private fun SearchActivity.type(text: String) = findViewById<EditText>(R.id.searchInput).setText(text)

    private val SearchActivity.list get() = findViewById<RecyclerView>(R.id.searchRecycler)

    @Test
    fun theChatsSearchBarOpensSearchAndANameFindsTheContact() {
        signIn()
        val friend = addFriend("Bob")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Taps the search bar inside the home list, then passes the intent that the main activity
        // started to open, so the search screen gets the same extras.
        AppFlow.tap(waitFor { main.findViewById<RecyclerView>(R.id.homeList).findViewById<View>(R.id.contact_search) }!!)
        val search = open(shadowOf(main).nextStartedActivity)
        search.type("Bob")
        val found = waitFor { rows(search.list).filterIsInstance<ContactItemDto>().firstOrNull() }
        // The contact row must carry the same hex key that addFriend returned.
        assertEquals(friend, found?.pubkey)
    }

    @Test
    fun anUnknownNpubOffersItsProfile() {
        signIn()
        val stranger = KeyUtils.generateKeys().pubkey
        // With type "contactAdd", a typed npub yields a SearchItem row rather than a contact row.
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)
            .putExtra("traceId", UUID.randomUUID().toString()).putExtra("type", "contactAdd")
        val search = open(intent)
        search.type(EncodingUtils.hexToNpub(stranger))
        val item = waitFor { rows(search.list).filterIsInstance<SearchItem>().firstOrNull() }!!
        clickRow(search.list, item, R.id.result_item)
        val next = shadowOf(search).nextStartedActivity
        // The profile screen receives the key in npub form, not as hex.
        assertEquals(ProfileActivity::class.java.name, next.component?.className)
        assertEquals(EncodingUtils.hexToNpub(stranger), next.getStringExtra("pubkey"))
    }

    @Test
    fun moreContactsOpensTheFullListAndAContactOpensItsChat() {
        signIn()
        val friends = (1..4).map { addFriend("Ann$it") }
        val search = open()
        search.type("Ann")
        val more = waitFor { rows(search.list).filterIsInstance<MoreItem>().firstOrNull() }!!
        // With four matches the screen shows three contact rows plus a MoreItem; the fourth
        // contact only appears on the full list.
        assertEquals(3, rows(search.list).filterIsInstance<ContactItemDto>().size)
        clickRow(search.list, more, R.id.result_item)
        val full = open(shadowOf(search).nextStartedActivity)
        // takeIf yields null until all four friends are listed.
        val all = waitFor { rows(full.list).filterIsInstance<ContactItemDto>().takeIf { it.size == 4 } }!!
        assertEquals(friends.toSet(), all.map { it.pubkey }.toSet())

        clickRow(full.list, all[0], R.id.result_item)
        val chat = shadowOf(full).nextStartedActivity
        assertEquals(all[0].pubkey, chat.getStringExtra("pubkey"))
    }

    @Test
    fun theMoreContactsEntryHasItsDividerAndNothingTrailsTheResults() {
        signIn()
        (1..4).forEach { addFriend("Ann$it") }
        val search = open()
        search.type("Ann")
        val more = waitFor { rows(search.list).filterIsInstance<MoreItem>().firstOrNull() }!!
        val shown = rows(search.list)
        // The row just before MoreItem must be a Divider, and MoreItem must be the last row; if
        // MoreItem were first, index -1 would throw.
        assertTrue(shown[shown.indexOf(more) - 1] is Divider)
        assertEquals(more, shown.last())
    }

    @Test
    fun searchingAConversationFindsItsMessage() {
        signIn()
        val friend = addFriend("Carol")
        ConversationRepository.saveConversation(Conversation().apply {
            id = UUID.randomUUID().toString(); chatId = friend; plaintext = "meet at the harbour at noon"
            type = MessageType.TEXT.value; createdAt = 1_700_000_000L
        }, false)
        // Opens message search directly from a plain host activity with the query "harbour" for
        // the friend's chat, so nothing is typed; the saved plaintext contains that word.
        val intent = SearchActivity.Navigator2.createConversationIntent(Robolectric.buildActivity(Activity::class.java).get(), true, "harbour", friend)
        val search = open(intent)
        val hit = waitFor { rows(search.list).filterIsInstance<SearchConversionResultDto>().firstOrNull() }
        assertEquals(friend, hit?.chatId)
    }

    @Test
    fun theFullChatHistorySearchListsTheLatestChatsFirst() {
        signIn()
        // Each of the 21 chats holds a matching message with createdAt 1_700_000_000 + i, so the
        // last friend (i = 20) has the newest message and must be the first hit.
        val friends = (1..21).map { addFriend("Gus$it") }
        friends.forEachIndexed { i, friend ->
            ConversationRepository.saveConversation(Conversation().apply {
                id = UUID.randomUUID().toString(); chatId = friend; plaintext = "see you at the harbour"
                type = MessageType.TEXT.value; createdAt = 1_700_000_000L + i
            }, false)
        }
        // The same screen as above, but built from raw extras with type "search_conversation" and
        // the query in "content".
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)
            .putExtra("traceId", UUID.randomUUID().toString()).putExtra("type", "search_conversation").putExtra("content", "harbour")
        val search = open(intent)
        val hits = waitFor { rows(search.list).filterIsInstance<SearchConversionResultDto>().takeIf { it.isNotEmpty() } }!!
        assertEquals(friends.last(), hits.first().chatId)
    }

    @Test
    fun pickingAContactForAWalletAccountReturnsItsKey() {
        signIn()
        val friend = addFriend("Dave")
        // selectContact false with selectAction "wallet_account" makes a click return the contact
        // instead of opening its chat: RESULT_OK with a one-element "selectedPubkeys" array.
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)
            .putExtra("traceId", UUID.randomUUID().toString()).putExtra("type", "contact")
            .putExtra("selectContact", false).putExtra("selectAction", "wallet_account")
        val search = open(intent)
        search.type("Dave")
        val contact = waitFor { rows(search.list).filterIsInstance<ContactItemDto>().firstOrNull() }!!
        clickRow(search.list, contact, R.id.result_item)
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        assertArrayEquals(arrayOf(friend), shadowOf(search).resultIntent.getStringArrayExtra("selectedPubkeys"))
    }

    @Test
    fun searchesThatMatchNothingShowTheNoResultsRow() {
        signIn()
        addFriend("Erin")
        val search = open()
        search.type("Zed")
        // The list must hold exactly one row, an EmptyItem; takeIf keeps the block null while the
        // list is still empty, and !! assumes no row is null.
        assertEquals(listOf(EmptyItem::class.java), waitFor { rows(search.list).map { it!!.javaClass }.takeIf { it.isNotEmpty() } })

        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)
            .putExtra("traceId", UUID.randomUUID().toString()).putExtra("type", "contactAdd")
        val add = open(intent)
        // In add mode, text that is not a valid key also yields only the EmptyItem row.
        add.type("not-a-key")
        assertEquals(listOf(EmptyItem::class.java), waitFor { rows(add.list).map { it!!.javaClass }.takeIf { it.isNotEmpty() } })
    }
}
