/*
 * Robolectric tests of the contacts tab and the screens it leads to. It lists friends under letter
 * headers after the New friends and group chats entries, and New friends shows a request's state.
 * Search finds a friend by part of the name and lays out the input above the results. Also covered
 * are the blocked list, the name-order request, and friends saved before their profiles arrive.
 * Friends are stored through ContactsKit and the repositories. openContactsTab builds MainActivity
 * and taps the second bottom tab. Lists are read as the texts of their rows once they load.
 */
package com.belvivia.moss.contact

import androidx.recyclerview.widget.RecyclerView
import app.contact.join.contactOrderSuspend
import app.repo.ContactRelationshipRepository
import app.repo.ContactRepo
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.ContactOrder
import com.belvivia.moss.sdk.model.schema.Contact
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.FriendType
import com.belvivia.moss.sdk.nostr.model.RelationShipState
import com.belvivia.moss.AppFlow
import com.belvivia.moss.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.TextView
import com.belvivia.moss.contact.newfriends.NewFriendsActivity
import com.belvivia.moss.search.SearchActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class ContactListTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    private fun openContactsTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tab bar fills in after setup, so the test waits for four items before tapping the
        // one at index 1.
        AppFlow.until { main.findViewById<BottomNavigationView>(R.id.navView).menu.size() == 4 }
        val nav = main.findViewById<BottomNavigationView>(R.id.navView)
        AppFlow.tap(nav.findViewById(nav.menu.getItem(1).itemId))
        return main
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theContactsTabListsFriendsUnderTheirLetterAfterTheHeaderEntries() {
        ContactsKit.signIn()
        ContactsKit.saveFriend("Bob")
        ContactsKit.saveFriend("Alice")
        val main = openContactsTab()
        var shown = emptyList<String>()
        AppFlow.until {
            // orEmpty gives an empty list while the RecyclerView is not there yet.
            shown = main.findViewById<RecyclerView>(R.id.contactRecycler)?.let { ContactsKit.texts(it) }.orEmpty()
            shown.contains("B")
        }
        // Both header entries, the letters A and B, and both names must appear.
        assertTrue(shown.toString(), shown.containsAll(listOf(main.getString(R.string.new_friends_title), main.getString(R.string.contacts_group_chats_title), "A", "Alice", "B", "Bob")))
        // The header entry must come before the first friend's row.
        assertTrue(shown.indexOf(main.getString(R.string.new_friends_title)) < shown.indexOf("Alice"))
        val list = main.findViewById<RecyclerView>(R.id.contactRecycler)
        // Only attached children are read, so a row that is not laid out cannot be found.
        val rows = { of: RecyclerView -> (0 until of.childCount).map { of.getChildAt(it) } }
        ContactsKit.assertRowLaidOut(rows(list).first { ContactsKit.texts(it).contains("Alice") }, "Alice")
        // Tapping the New friends entry must start NewFriendsActivity.
        AppFlow.tap(rows(list).first { ContactsKit.texts(it).contains(main.getString(R.string.new_friends_title)) })
        val next = shadowOf(main).nextStartedActivity
        assertEquals(NewFriendsActivity::class.java.name, next?.component?.className)
        // New friends lists Alice as added, her greeting under her name and the state at the row's end.
        val friends = Robolectric.buildActivity(NewFriendsActivity::class.java, next).setup().get()
        val requests = friends.findViewById<RecyclerView>(R.id.recyclerView)
        AppFlow.until { ContactsKit.texts(requests).contains("Alice") }
        val alice = rows(requests).first { ContactsKit.texts(it).contains("Alice") }
        // Alice's request row must carry the "added" status text.
        assertTrue(ContactsKit.texts(alice).toString(), ContactsKit.texts(alice).contains(main.getString(R.string.friend_request_status_added)))
        ContactsKit.assertRowLaidOut(alice, "Alice")
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun searchFromTheContactsTabFindsAFriendByName() {
        ContactsKit.signIn(server)
        ContactsKit.saveFriend("Bob")
        ContactsKit.saveFriend("Alice")
        val main = openContactsTab()
        val list = main.findViewById<RecyclerView>(R.id.contactRecycler)
        // The search row appears in the list only after it loads.
        AppFlow.until { list.findViewById<View>(R.id.contact_search) != null }
        AppFlow.tap(list.findViewById(R.id.contact_search))
        val next = shadowOf(main).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, next?.component?.className)
        val search = Robolectric.buildActivity(SearchActivity::class.java, next).setup().get()
        val input = search.findViewById<TextView>(R.id.searchInput)
        AppFlow.tap(input)
        input.text = "Bo"
        val results = search.findViewById<RecyclerView>(R.id.searchRecycler)
        var shown = emptyList<String>()
        AppFlow.until { shown = ContactsKit.texts(results); shown.contains("Bob") }
        // "Bo" must match Bob and leave out Alice.
        assertTrue(shown.toString(), shown.contains("Bob") && !shown.contains("Alice"))
        // The input stands above the results, and the hit's avatar beside its name.
        AppFlow.layOutOnScreen(results.rootView)
        val hit = (0 until results.childCount).map { results.getChildAt(it) }.first { ContactsKit.texts(it).contains("Bob") }
        val (avatar, name) = listOf(R.id.ivAvatar, R.id.tvName).map { hit.findViewById<View>(it) }
        // getLocationInWindow fills the array with x at index 0 and y at index 1.
        val at = { view: View -> IntArray(2).also(view::getLocationInWindow) }
        // The bottom of the input must be at or above the top of the results.
        assertTrue(at(input)[1] + input.height <= at(results)[1])
        // The avatar's right edge must not pass the name's left edge, and the name's top must lie
        // above the avatar's bottom.
        assertTrue(at(avatar)[0] + avatar.width <= at(name)[0] && at(name)[1] < at(avatar)[1] + avatar.height)
        AppFlow.tap(search.findViewById(R.id.searchCancel))
        // Cancel must close the search screen.
        assertTrue(search.isFinishing)
    }

    @Test
    fun theBlockedListShowsOnlyBlockedContacts() {
        val me = ContactsKit.signIn(server)
        ContactsKit.saveFriend("Bob")
        val eve = ContactsKit.saveFriend("Eve")
        // Marks Eve's relationship as blocked. blockedTime is set to 1.
        val ship = ContactRelationshipRepository.findRelationship(me.pubkey, eve.pubkey)!!.apply { blocked = true; blockedTime = 1 }
        ContactRelationshipRepository.saveRelationship(ship, me.pubkey)
        // The save is awaited until a fresh lookup reads it back as blocked.
        AppFlow.until { ContactRelationshipRepository.findRelationship(me.pubkey, eve.pubkey)?.blocked == true }

        val blocks = Robolectric.buildActivity(ContactBlockActivity::class.java).setup().get()
        var shown = emptyList<String>()
        AppFlow.until {
            shown = blocks.findViewById<RecyclerView>(R.id.contactRecycler)?.let { ContactsKit.texts(it) }.orEmpty()
            shown.contains("Eve")
        }
        // Only the blocked contact may be listed: Eve must be shown and Bob must not.
        assertTrue(shown.toString(), shown.contains("Eve") && !shown.contains("Bob"))
    }

    @Test
    fun theNameOrderRequestAnswersACallerThatTakesItsFirstValue() {
        val me = ContactsKit.signIn(server)
        // A single map from the user's pubkey to "Bob" is sent as the order request and must come
        // back unchanged in contacts.
        val names = listOf(mapOf(me.pubkey to "Bob"))
        // first() stops the request's flow once the answer is in; that stop is no API error
        assertEquals(names, runBlocking { contactOrderSuspend("en", ContactOrder(names)).first() }.contacts)
    }

    @Test
    fun friendsWhoseProfilesAreNotStoredYetEachGetARowUnderTheirKey() {
        val me = ContactsKit.signIn()
        // Two friends as an accepted relationship saves them, before their profiles came: no metadata row.
        val friends = List(2) { KeyUtils.generateKeys() }
        // Each friend gets a contact record and an accepted relationship, with no stored profile.
        friends.forEach { friend ->
            ContactRepo.saveContact(Contact().apply { pubkey = friend.pubkey; type = FriendType.MOSS.value })
            ContactRelationshipRepository.saveRelationship(ContactRelationship().apply {
                sourceKey = me.pubkey; targetKey = friend.pubkey; type = FriendType.MOSS.value; state = RelationShipState.ACCEPT.value
                stateTime = MossSdk.serverTime()
            }, me.pubkey)
            // The test waits until both records can be read back before opening the tab.
            ContactsKit.waitUntil { ContactRelationshipRepository.findRelationship(me.pubkey, friend.pubkey) != null && ContactRepo.queryContact(friend.pubkey) != null }
        }
        val main = openContactsTab()
        // With no name known, each friend's row is expected to show the short form of its pubkey.
        val keys = friends.map { EncodingUtils.pubkeyShortKey(it.pubkey) }
        var shown = emptyList<String>()
        AppFlow.until {
            shown = main.findViewById<RecyclerView>(R.id.contactRecycler)?.let { ContactsKit.texts(it) }.orEmpty()
            shown.containsAll(keys)
        }
        // The list is the failure message, so a miss prints what the tab showed.
        assertTrue(shown.toString(), shown.containsAll(keys))
    }
}
