/*
 * Drives the new-chat flow end to end under Robolectric against a local stub server. The Chats
 * tab's plus menu opens the contact picker, where the friend is ticked, unticked, and ticked again
 * through search; the group-info screen then creates the group. Each screen is built from the
 * Intent the previous one started, so the steps must run in this order. Last, the test polls the
 * server's latest group metadata until exactly one group exists, owned by the signed-in user, with
 * the friend as a member.
 */
package com.belvivia.moss.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.AppFlow
import com.belvivia.moss.MainActivity
import com.belvivia.moss.contact.ContactsKit
import com.belvivia.moss.contact.group.GroupInfoActivity
import com.belvivia.moss.contact.select.SearchContactFragment
import com.belvivia.moss.contact.select.SelectContactActivity
import app.group.api.GroupRepository
import app.repo.GroupMemberRepo
import com.belvivia.moss.sdk.model.req.GroupMetadataLatestReq
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class NewChatTest {

    /**
     * JUnit builds a fresh instance for each test, so each test starts its own server on port
     * 18080 and points ChatsKit at it through a supplier lambda. stop() closes the server after
     * each test.
     */
    private val server = LocalServer().start(18080).also { s -> ChatsKit.server = { s } }

    @After
    fun stop() = server.stop()

    /**
     * Returns the first attached child whose texts contain the text. Only children currently laid
     * out are searched, so a row that is off screen is not found and first throws
     * NoSuchElementException.
     */
    private fun rowWith(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in ChatsKit.texts(it) }

    /**
     * Blocks on the group service's metadataLatest call with a GroupMetadataLatestReq(null) body
     * and returns its metadata list. The data!! makes a reply without data fail the test.
     */
    private fun serverGroups() =
        runBlocking { GroupRepository.resolveService().metadataLatest(body = GroupMetadataLatestReq(null)).data!!.metadataList }

    @Test
    fun newChatFromTheChatsPlusMenuPicksFriendsAndCreatesTheGroupOnTheServer() {
        val me = ChatsKit.signIn()
        val bob = ContactsKit.saveFriend("Bob")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppFlow.tap(main.findViewById(R.id.homeAdd))
        // The plus menu is a PopupWindow, so it is found through the application shadow's latest
        // popup rather than in the activity's view tree.
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recycler_conversation_window_list)
        ChatsKit.waitFor(2_000) { "New chat" in ChatsKit.texts(menu) }
        // The result of the waitFor above is not asserted; if the row never appears, rowWith
        // throws here instead.
        AppFlow.tap(rowWith(menu, "New chat").findViewById(R.id.item_tool))

        // Tapping the menu row starts the picker asynchronously, so the test polls with
        // peekNextStartedActivity before consuming the Intent with nextStartedActivity.
        assertTrue(ChatsKit.waitFor(2_000) { shadowOf(main).peekNextStartedActivity() != null })
        val pick = shadowOf(main).nextStartedActivity
        assertEquals(SelectContactActivity::class.java.name, pick.component?.className)
        // The picker is built from the very Intent the activity started, so any extras it carries
        // reach the new activity.
        val select = Robolectric.buildActivity(SelectContactActivity::class.java, pick).setup().get()
        val contacts = select.findViewById<RecyclerView>(R.id.contactRecycler)
        ChatsKit.waitFor { "Bob" in ChatsKit.texts(contacts) }
        val done = select.findViewById<TextView>(R.id.selectDone)
        // Bob ticked, then unticked (the mistake): Done counts each change
        for (count in listOf("Next(1)", "Next")) {
            AppFlow.tap(rowWith(contacts, "Bob"))
            // The failure message is the button's current text, so a mismatch shows what Done
            // actually reads.
            assertTrue(done.text.toString(), ChatsKit.waitFor(2_000) { done.text.toString() == count })
            Thread.sleep(500) // the list takes no second tap within half a second
        }
        // The list's search header opens the search page over the picker; its hit shows and a tap on it ticks Bob.
        AppFlow.tap(contacts.findViewById(R.id.contact_search))
        // The search page is a fragment in the picker's fragment manager; single() fails if none,
        // or more than one, is attached.
        val search = select.supportFragmentManager.fragments.filterIsInstance<SearchContactFragment>().single().requireView()
        search.findViewById<TextView>(R.id.searchInput).text = "Bo"
        // The hits list shares the contactRecycler id but is looked up inside the fragment's view,
        // so it is not the picker's own list.
        val hits = search.findViewById<RecyclerView>(R.id.contactRecycler)
        assertTrue(ChatsKit.waitFor { "Bob" in ChatsKit.texts(hits) })
        AppFlow.tap(rowWith(hits, "Bob"))
        // Done reading Next(1) again shows that the tick made in search reaches the picker's
        // selection.
        assertTrue(done.text.toString(), ChatsKit.waitFor(2_000) { done.text.toString() == "Next(1)" })
        AppFlow.tap(search.findViewById(R.id.searchCancel))
        AppFlow.tap(done)

        // The create screen is built from whatever the picker started after Done; its class is not
        // checked here.
        val create = Robolectric.buildActivity(GroupInfoActivity::class.java, shadowOf(select).nextStartedActivity).setup().get()
        assertTrue(AppFlow.barAtTop(create.findViewById(R.id.createGroupToolbar)))
        create.findViewById<TextView>(R.id.createGroupName).text = "Hikers"
        AppFlow.tap(create.findViewById(R.id.groupInfoConfirm))
        // serverGroups() queries the server again on each poll; the asserts below use single(), so
        // exactly one group must exist.
        assertTrue(ChatsKit.waitFor { serverGroups().isNotEmpty() })
        assertEquals(me.pubkey, serverGroups().single().owner)
        // hasMember is compared with == true, so both false and null keep the poll going.
        assertTrue(ChatsKit.waitFor { GroupMemberRepo.hasMember(serverGroups().single().groupId ?: "", bob.pubkey) == true })
    }
}
