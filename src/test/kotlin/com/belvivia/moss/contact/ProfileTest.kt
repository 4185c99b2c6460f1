/*
 * Robolectric UI tests for the profile screen, run against a local stub server that starts with
 * each test instance and stops after each test. Each test signs in, publishes a profile to the
 * server and, for the friend cases, stores the accepted relationship. It then opens
 * ProfileActivity through openProfile, which waits until the published name is on screen. Most
 * tests tap one control and check the class and extras of the Intent the screen started. The
 * friend-request test instead reads the resulting events back from the server's relay and decrypts
 * them with the two users' keys.
 */
package com.belvivia.moss.contact

import android.Manifest
import android.view.View
import android.widget.TextView
import com.belvivia.moss.AppFlow
import com.belvivia.moss.call.ConversationCallActivity
import com.belvivia.moss.contact.add.ApplyFriendActivity
import com.belvivia.moss.contact.settings.CallPopFragment
import com.belvivia.moss.contact.settings.ProfileSettingsActivity
import com.belvivia.moss.home.conversation.ConversationActivity
import com.belvivia.moss.moments.ui.moments.square.MomentsSquareActivity
import com.belvivia.moss.sdk.nostr.data.nip.Nip04
import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.toolkit.text.TextPreviewActivity
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

/**
 * The qualifiers pin every test to a 360dp by 640dp screen, so layouts resolve the same resources
 * on each run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ProfileTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    /**
     * setup() takes the activity through create, start and resume before the wait, and the wait
     * lets callers assert only once the given text is rendered somewhere under the decor view.
     */
    private fun openProfile(pubkey: String, shows: String): ProfileActivity {
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, ContactsKit.profileIntent(pubkey)).setup().get()
        AppFlow.until { ContactsKit.texts(profile.window.decorView).contains(shows) }
        return profile
    }

    /** A friend who published a profile: the accepted relationship is stored on this device. */
    private fun friendProfile(about: String = ""): ProfileActivity {
        // Signing in comes first, and the relationship is saved before the screen opens, so the
        // profile loads with Dave already stored as a friend.
        ContactsKit.signIn(server)
        val dave = ContactsKit.publishProfile(server, "Dave", about)
        ContactsKit.saveFriend("Dave", friend = dave)
        return openProfile(dave.pubkey, "Dave")
    }

    /**
     * nextStartedActivity removes the Intent from the shadow's queue, so a second call returns the
     * Intent started after it, or null if none was started.
     */
    private fun started(profile: ProfileActivity) = shadowOf(profile).nextStartedActivity

    @Test
    fun aProfileShowsTheNameAndBioTheUserPublished() {
        ContactsKit.signIn()
        val carol = ContactsKit.publishProfile(server, "Carol", "Hiking every weekend")
        val profile = openProfile(carol.pubkey, "Carol")
        val shown = ContactsKit.texts(profile.window.decorView)
        assertTrue(shown.toString(), shown.contains("Hiking every weekend"))
        // Carol is published but never saved as a friend, so the screen is expected to offer the
        // add button.
        assertTrue(shown.contains(profile.getString(R.string.user_profile_add_button)))
    }

    @Test
    fun aFriendRequestWithGreetingIsSentToTheRelayAndTheAliasKept() {
        val me = ContactsKit.signIn()
        val carol = ContactsKit.publishProfile(server, "Carol")
        val profile = openProfile(carol.pubkey, "Carol")
        // The action button is looked up inside the llApplying row, since the same id may appear
        // in other rows of the layout.
        AppFlow.tap(profile.findViewById<View>(R.id.llApplying).findViewById<View>(R.id.actionButton))
        val next = started(profile)
        assertEquals(ApplyFriendActivity::class.java.name, next.component?.className)

        // The apply screen is built from the very Intent the profile started, so it receives the
        // same extras the app passed.
        val apply = Robolectric.buildActivity(ApplyFriendActivity::class.java, next).setup().get()
        apply.findViewById<TextView>(R.id.message).text = "Hi Carol, it's me"
        apply.findViewById<TextView>(R.id.alias).text = "Caz"
        AppFlow.tap(apply.findViewById<View>(R.id.submit))

        // The lambda assigns to this var, so the last query result survives the wait and can be
        // inspected afterwards.
        var sent = emptyList<kotlinx.serialization.json.JsonObject>()
        AppFlow.until {
            // The filter asks for kind 4 events by the signed-in user, the Nostr kind for
            // encrypted direct messages.
            sent = server.relay.query(listOf(buildJsonObject {
                put("authors", buildJsonArray { add(JsonPrimitive(me.pubkey)) }); put("kinds", buildJsonArray { add(JsonPrimitive(4)) })
            }))
            sent.isNotEmpty()
        }
        // single() fails the test if the request produced more than one direct message, or none.
        val content = sent.single()["content"]!!.jsonPrimitive.content
        // Decrypting with Carol's private key and the sender's public key shows that the greeting
        // was encrypted for Carol.
        assertEquals("Hi Carol, it's me", Nip04.decrypt(content, carol.privkey, me.pubkey))
        // The second query asks for the user's own event of the other kind, tagged with Carol's
        // key under d, and single() requires exactly one.
        val extra = server.relay.query(listOf(buildJsonObject {
            put("authors", buildJsonArray { add(JsonPrimitive(me.pubkey)) }); put("kinds", buildJsonArray { add(JsonPrimitive(39302)) })
            put("#d", buildJsonArray { add(JsonPrimitive(carol.pubkey)) })
        })).single()["content"]!!.jsonPrimitive.content
        // Both keys belong to the user, so the alias is encrypted to the user themself, and the
        // check matches the alias as a raw substring of the decrypted JSON.
        assertTrue(Nip44v2.decrypt(extra, me.privkey, me.pubkey)!!.contains("\"alias\":\"Caz\""))
    }

    @Test
    fun messagesOnAFriendsProfileOpensTheChatWithThem() {
        val profile = friendProfile()
        assertTrue(AppFlow.barAtTop(profile.findViewById(R.id.profileToolbar)))
        AppFlow.tap(profile.findViewById(R.id.btnMessages))
        val next = started(profile)
        assertEquals(ConversationActivity::class.java.name, next.component?.className)
        // The chat must open for the same key the profile holds, passed under the "pubkey" extra.
        assertEquals(profile.pubkey, next.getStringExtra("pubkey"))
    }

    @Test
    fun callOnAFriendsProfileOffersVoiceAndStartsTheCall() {
        // The app is granted audio, notification and own-call permissions before the profile
        // opens, so the call path runs without any grant step in the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS, "android.permission.MANAGE_OWN_CALLS")
        val profile = friendProfile()
        AppFlow.tap(profile.findViewById<View>(R.id.btnVoiceOrVideoCall))
        // The fragment's view exists only after its transaction has run, so the test waits for it
        // before casting and looking inside.
        AppFlow.until { profile.supportFragmentManager.findFragmentByTag("CallPopFragment")?.view != null }
        val pop = profile.supportFragmentManager.findFragmentByTag("CallPopFragment") as CallPopFragment
        AppFlow.tap(pop.requireView().findViewById<View>(R.id.callVoice))
        // peekNextStartedActivity leaves the Intent queued, so started() can still take it on the
        // next line.
        AppFlow.until { shadowOf(profile).peekNextStartedActivity() != null }
        val next = started(profile)
        assertEquals(ConversationCallActivity::class.java.name, next.component?.className)
        assertEquals(profile.pubkey, next.getStringExtra("pubkey"))
    }

    @Test
    fun momentsOnAProfileOpenTheirMomentsSquare() {
        val profile = friendProfile()
        AppFlow.tap(profile.findViewById<View>(R.id.llMoments))
        AppFlow.until { shadowOf(profile).peekNextStartedActivity() != null }
        val next = started(profile)
        assertEquals(MomentsSquareActivity::class.java.name, next.component?.className)
        // The moments screen receives the profile's key under "source", not under "pubkey".
        assertEquals(profile.pubkey, next.getStringExtra("source"))
    }

    @Test
    fun theDescriptionOpensInFull() {
        val profile = friendProfile("A long story about mountains")
        // friendProfile waits only for the name, so the bio is awaited separately before its view
        // is tapped.
        AppFlow.until { ContactsKit.texts(profile.window.decorView).contains("A long story about mountains") }
        AppFlow.tap(profile.findViewById<View>(R.id.tvDescription))
        val next = started(profile)
        assertEquals(TextPreviewActivity::class.java.name, next.component?.className)
        assertEquals("A long story about mountains", next.getStringExtra("content"))
    }

    @Test
    fun theMenuOpensContactSettingsForAFriend() {
        val profile = friendProfile()
        // The test waits for the accepted-request row to show before tapping, so the menu runs
        // with the friend state on screen.
        AppFlow.until { profile.findViewById<View>(R.id.llOtherRequestAccepted).visibility == View.VISIBLE }
        AppFlow.tap(profile.findViewById(R.id.toolbar_menu_img))
        val next = started(profile)
        assertEquals(ProfileSettingsActivity::class.java.name, next.component?.className)
        // The default of false means a missing extra also fails the check.
        assertEquals(true, next.getBooleanExtra("isFriend", false))
    }
}
