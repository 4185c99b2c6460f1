/*
 * Robolectric tests of the add-contact screen against a LocalServer on port 18080. The screen must
 * show the user's own npub, and its search must open SearchActivity in "contactAdd" mode and find
 * a published profile by its npub. A scan result handed back to the screen must open the scanned
 * user's profile. Profiles and the sign-in go through ContactsKit with this server.
 */
package com.belvivia.moss.contact

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.belvivia.moss.AppFlow
import com.belvivia.moss.contact.add.AddContactActivity
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.search.SearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
class AddContactTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    @Test
    fun addContactShowsMyNpubAndFindsAUserByTheirs() {
        val me = ContactsKit.signIn(server)
        val carol = ContactsKit.publishProfile(server, "Carol")
        val add = Robolectric.buildActivity(AddContactActivity::class.java).setup().get()
        // The screen must show the npub encoding of the signed-in user's hex pubkey.
        assertTrue(add.findViewById<TextView>(R.id.pubkey).text.contains(EncodingUtils.hexToNpub(me.pubkey)))

        AppFlow.tap(add.findViewById(R.id.search))
        val next = shadowOf(add).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, next.component?.className)
        assertEquals("contactAdd", next.getStringExtra("type"))
        val search = Robolectric.buildActivity(SearchActivity::class.java, next).setup().get()
        val npub = EncodingUtils.hexToNpub(carol.pubkey)
        search.findViewById<TextView>(R.id.searchInput).text = npub
        var shown = emptyList<String>()
        // A result row may show the name or a shortened npub. Either the npub's first 12
        // characters or "Carol" counts as a hit.
        AppFlow.until { shown = ContactsKit.texts(search.findViewById(R.id.searchRecycler)); shown.any { it.contains(npub.take(12)) || it == "Carol" } }
        // The shown list is the failure message, so a miss prints what the search found.
        assertTrue(shown.toString(), shown.any { it.contains(npub.take(12)) || it == "Carol" })
    }

    @Test
    fun scanningAContactsCodeOpensTheirProfile() {
        ContactsKit.signIn(server)
        val carol = ContactsKit.publishProfile(server, "Carol")
        val add = Robolectric.buildActivity(AddContactActivity::class.java).setup().get()
        // the QR icon beside the scan row shows its image and starts the same scan
        val qr = add.findViewById<android.widget.ImageView>(R.id.qrCode)
        assertTrue(qr.drawable != null)
        AppFlow.tap(qr)
        // The QR tap must have started the scanner for a result.
        val scanner = shadowOf(add).nextStartedActivityForResult
        val npub = EncodingUtils.hexToNpub(carol.pubkey)
        // The scan is answered by hand: the scheme string, a colon and the npub, under
        // result_data.
        shadowOf(add).receiveResult(scanner.intent, Activity.RESULT_OK,
            Intent().putExtra("result_data", add.getString(R.string.NOSTR_SCHEME) + ":" + npub))
        // The profile may start after the result is handled, so the test waits until an intent is
        // queued.
        AppFlow.until { shadowOf(add).peekNextStartedActivity() != null }
        val profile = shadowOf(add).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component?.className)
        // The profile is opened with the npub as scanned, not its hex form.
        assertEquals(npub, profile.getStringExtra("pubkey"))
    }
}
