/*
 * Tests the new friends list and accepting from it, with friend requests written straight into the
 * local repositories. request() saves a stranger's profile and an APPLY relationship: from them to
 * me, or from me to them when blocked. It then waits until that relationship can be read back. The
 * accept tests query the local server's relay store and decrypt the published content with NIP-44
 * v2 to check what was sent.
 */
package com.belvivia.moss.contact

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.AppFlow
import com.belvivia.moss.contact.add.ConfirmFriendActivity
import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.sdk.nostr.model.Event
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import app.repo.ContactRelationshipRepository
import app.repo.UserMetadataRepo
import com.belvivia.moss.contact.newfriends.NewFriendsActivity
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import com.belvivia.moss.sdk.model.schema.UserMetadata
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.FriendType
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.RelationShipState
import org.junit.After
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
class NewFriendsTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    /**
     * A request as the relay handler stores it, greeting "Hello from" [name]'s first word: their profile and their
     * relationship towards me, or with [blocked] my request to them, which blocking them then marks blocked.
     */
    private fun request(me: Keys, name: String = "Frank", blocked: Boolean = false): Keys {
        val other = KeyUtils.generateKeys()
        // The profile is saved asynchronously, and the wait below is on the relationship only.
        UserMetadataRepo.saveAsync(UserMetadata().apply { pubkey = other.pubkey; this.name = name })
        // With blocked, the direction is reversed: me towards the other key instead of the other
        // key towards me.
        val (from, to) = if (blocked) me to other else other to me
        ContactRelationshipRepository.saveRelationship(ContactRelationship().apply {
            sourceKey = from.pubkey; targetKey = to.pubkey; type = FriendType.MOSS.value; this.blocked = blocked
            // The greeting takes the name's first word, so "Abe Rivers" gives "Hello from Abe".
            state = RelationShipState.APPLY.value; text = "Hello from ${name.substringBefore(' ')}"; stateTime = MossSdk.serverTime()
        }, me.pubkey)
        // Waits until the relationship reads back in the direction it was saved.
        AppFlow.until { ContactRelationshipRepository.findRelationship(from.pubkey, to.pubkey) != null }
        return other
    }

    @Test
    fun anIncomingRequestIsListedWithItsGreeting() {
        val me = ContactsKit.signIn(server)
        request(me)
        val screen = Robolectric.buildActivity(NewFriendsActivity::class.java).setup().get()
        var shown = emptyList<String>()
        AppFlow.until {
            // The list may not exist yet; a missing view counts as no texts.
            shown = screen.findViewById<RecyclerView>(R.id.recyclerView)?.let { ContactsKit.texts(it) }.orEmpty()
            shown.contains("Frank")
        }
        assertTrue(shown.toString(), shown.contains("Frank") && shown.any { it.contains("Hello from Frank") })
    }

    @Test
    fun rowsReadAsTheirOwnEntryAfterScrollingDownAndBack() {
        val me = ContactsKit.signIn(server)
        val names = "Abe Bea Cal Dot Eli Fay Gil Hal Ida Jon Kit Lou Max Ned Oli Pam Quy Ray Sue Tia Uma Vic Wes Xan".split(" ")
        // 24 names, of which every fourth (indices 3, 7, 11, 15, 19 and 23) is blocked, so Dot,
        // Hal, Lou, Pam, Tia and Xan are expected to show their name alone.
        names.forEachIndexed { i, name -> request(me, "$name Rivers", blocked = i % 4 == 3) }
        val list = Robolectric.buildActivity(NewFriendsActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.recyclerView)
        AppFlow.until { ContactsKit.texts(list).contains("Abe Rivers") }
        AppFlow.layOutOnScreen(list.rootView)
        // Each shown row reads its own entry, laid out as a fresh row: a request its greeting under its name and "View", a
        // blocked entry its name alone.
        val wrong = mutableListOf<List<String>>()
        val read = {
            (0 until list.childCount).map { list.getChildAt(it) }.forEach { row ->
                val shown = AppFlow.texts(row)
                // Rows with no text ending in " Rivers" are skipped; the first word of that text
                // names the entry.
                val name = shown.firstOrNull { it.endsWith(" Rivers") }?.substringBefore(' ') ?: return@forEach
                val request = listOf("Hello from $name", "$name Rivers", list.context.getString(R.string.friend_request_status_view))
                // A blocked entry must show only its full name, and any other row must show
                // greeting, name and View in that order. Mismatches are collected, and matching
                // rows are further checked for their layout.
                if (shown != (if (names.indexOf(name) % 4 == 3) listOf("$name Rivers") else request)) wrong.add(shown)
                else ContactsKit.assertRowLaidOut(row, "$name Rivers")
            }
        }
        read()
        // Scrolls down in half-height steps to the end, then back up to the top, reading after
        // each step so that recycled rows are checked with their new entries.
        for (down in listOf(1, -1)) while (list.canScrollVertically(down)) { list.scrollBy(0, down * list.height / 2); read() }
        // On failure, the message lists every wrong row's texts.
        assertTrue(wrong.toString(), wrong.isEmpty())
    }

    @Test
    fun acceptingARequestFromTheRequestListPublishesTheFriendship() {
        val me = ContactsKit.signIn(server)
        val frank = request(me)
        val screen = Robolectric.buildActivity(NewFriendsActivity::class.java).setup().get()
        // The row view exists once the list is bound; tapping it opens Frank's profile.
        AppFlow.until { screen.findViewById<View>(R.id.contact_item_user) != null }
        AppFlow.tap(screen.findViewById<View>(R.id.contact_item_user))
        val profileIntent = shadowOf(screen).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profileIntent.component?.className)

        val profile = Robolectric.buildActivity(ProfileActivity::class.java, profileIntent).setup().get()
        // The action button inside the applying block; the wait is until it shows the go-confirm
        // text.
        val goConfirm = profile.findViewById<View>(R.id.llApplying).findViewById<TextView>(R.id.actionButton)
        AppFlow.until { goConfirm.text == profile.getString(R.string.user_profile_go_confirm) }
        AppFlow.tap(goConfirm)
        val confirmIntent = shadowOf(profile).nextStartedActivity
        assertEquals(ConfirmFriendActivity::class.java.name, confirmIntent.component?.className)

        val confirm = Robolectric.buildActivity(ConfirmFriendActivity::class.java, confirmIntent).setup().get()
        AppFlow.tap(confirm.findViewById<View>(R.id.toolbar_confirm))
        var friendship: String? = null
        AppFlow.until {
            // Asks the relay for my events of the friendship kind. The first one is decrypted with
            // Frank's private key and my public key, which give the same NIP-44 conversation key
            // as my private key with his public key.
            friendship = server.relay.query(listOf(buildJsonObject {
                put("authors", buildJsonArray { add(JsonPrimitive(me.pubkey)) }); put("kinds", buildJsonArray { add(JsonPrimitive(Event.Kind.MOSS_FRIENDSHIP)) })
            })).firstOrNull()?.let { Nip44v2.decrypt(it["content"]!!.jsonPrimitive.content, frank.privkey, me.pubkey) }
            friendship != null
        }
        // The decrypted content must carry the state ok; on failure the content itself is the
        // message.
        assertTrue(friendship, friendship!!.contains("\"state\":\"ok\""))
        // the device records its own acceptance: Frank becomes a contact and the Confirm screen closes
        assertTrue(AppFlow.until { app.repo.ContactRepo.queryContact(frank.pubkey) != null })
        assertTrue(AppFlow.until { confirm.isFinishing })
    }

    @Test
    fun anAliasTypedOnTheConfirmScreenIsPublishedWithTheAcceptance() {
        val me = ContactsKit.signIn(server)
        val frank = request(me)
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ConfirmFriendActivity::class.java)
            .putExtra("pubkey", frank.pubkey)
        val confirm = Robolectric.buildActivity(ConfirmFriendActivity::class.java, intent).setup().get()
        // An until with an always-false condition simply waits out the full second.
        AppFlow.until(1_000) { false } // the stored alias and tags have loaded
        confirm.findViewById<TextView>(R.id.alias).text = "Franky"
        AppFlow.tap(confirm.findViewById<View>(R.id.toolbar_confirm))
        var extra: String? = null
        AppFlow.until {
            extra = server.relay.query(listOf(buildJsonObject {
                put("authors", buildJsonArray { add(JsonPrimitive(me.pubkey)) }); put("kinds", buildJsonArray { add(JsonPrimitive(Event.Kind.MOSS_USER_METADATA_EXTRA_INFO)) })
                // The d tag narrows the extra-info events to the one about Frank.
                put("#d", buildJsonArray { add(JsonPrimitive(frank.pubkey)) })
            })).firstOrNull()?.let { Nip44v2.decrypt(it["content"]!!.jsonPrimitive.content, me.privkey, me.pubkey) }
            extra != null
        }
        // The alias typed before confirming must be in the published content.
        assertTrue(extra, extra!!.contains("\"alias\":\"Franky\""))
    }
}
