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

    /** A request from Frank as the relay handler stores it: his profile and his relationship towards me. */
    private fun incomingRequest(me: Keys): Keys {
        val frank = KeyUtils.generateKeys()
        UserMetadataRepo.saveAsync(UserMetadata().apply { pubkey = frank.pubkey; name = "Frank" })
        ContactRelationshipRepository.saveRelationship(ContactRelationship().apply {
            sourceKey = frank.pubkey; targetKey = me.pubkey; type = FriendType.MOSS.value
            state = RelationShipState.APPLY.value; text = "Hello from Frank"; stateTime = MossSdk.serverTime()
        }, me.pubkey)
        AppFlow.until { ContactRelationshipRepository.findRelationship(frank.pubkey, me.pubkey) != null }
        return frank
    }

    @Test
    fun anIncomingRequestIsListedWithItsGreeting() {
        val me = ContactsKit.signIn(server)
        incomingRequest(me)
        val screen = Robolectric.buildActivity(NewFriendsActivity::class.java).setup().get()
        var shown = emptyList<String>()
        AppFlow.until {
            shown = screen.findViewById<RecyclerView>(R.id.recyclerView)?.let { ContactsKit.texts(it) }.orEmpty()
            shown.contains("Frank")
        }
        assertTrue(shown.toString(), shown.contains("Frank") && shown.any { it.contains("Hello from Frank") })
    }

    @Test
    fun acceptingARequestFromTheRequestListPublishesTheFriendship() {
        val me = ContactsKit.signIn(server)
        val frank = incomingRequest(me)
        val screen = Robolectric.buildActivity(NewFriendsActivity::class.java).setup().get()
        AppFlow.until { screen.findViewById<View>(R.id.contact_item_user) != null }
        AppFlow.tap(screen.findViewById<View>(R.id.contact_item_user))
        val profileIntent = shadowOf(screen).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profileIntent.component?.className)

        val profile = Robolectric.buildActivity(ProfileActivity::class.java, profileIntent).setup().get()
        val goConfirm = profile.findViewById<View>(R.id.llApplying).findViewById<TextView>(R.id.actionButton)
        AppFlow.until { goConfirm.text == profile.getString(R.string.user_profile_go_confirm) }
        AppFlow.tap(goConfirm)
        val confirmIntent = shadowOf(profile).nextStartedActivity
        assertEquals(ConfirmFriendActivity::class.java.name, confirmIntent.component?.className)

        val confirm = Robolectric.buildActivity(ConfirmFriendActivity::class.java, confirmIntent).setup().get()
        AppFlow.tap(confirm.findViewById<View>(R.id.toolbar_confirm))
        var friendship: String? = null
        AppFlow.until {
            friendship = server.relay.query(listOf(buildJsonObject {
                put("authors", buildJsonArray { add(JsonPrimitive(me.pubkey)) }); put("kinds", buildJsonArray { add(JsonPrimitive(Event.Kind.MOSS_FRIENDSHIP)) })
            })).firstOrNull()?.let { Nip44v2.decrypt(it["content"]!!.jsonPrimitive.content, frank.privkey, me.pubkey) }
            friendship != null
        }
        assertTrue(friendship, friendship!!.contains("\"state\":\"ok\""))
        // the device records its own acceptance: Frank becomes a contact and the Confirm screen closes
        assertTrue(AppFlow.until { app.repo.ContactRepo.queryContact(frank.pubkey) != null })
        assertTrue(AppFlow.until { confirm.isFinishing })
    }
}
