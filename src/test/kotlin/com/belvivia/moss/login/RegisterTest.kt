/*
 * Robolectric tests for sign-up. They cover filling the form (name, album avatar, bio edited on
 * its own screen, gender), creating the account on the local server with its published profile,
 * showing the new keys, and the checks that keep Next disabled or refuse a name. Each test starts
 * a LocalServer on port 18080, points ChatsKit.server at it and stops it afterward. Robolectric
 * does not run activities that are started, so editBio plays the round trip to
 * ProfileInputEditActivity by hand: it captures the request, builds the editor from the request's
 * intent and feeds the editor's result back. The longest test then follows the new account through
 * ShowKeysActivity into MainActivity and checks that a direct message shows in its chat list.
 */
package com.belvivia.moss.login

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import api.SignupApi
import app.repo.UserMetadataRepo
import com.belvivia.moss.AppFlow
import com.belvivia.moss.MainActivity
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.home.ChatsKit
import com.belvivia.moss.my.profile.ProfileInputEditActivity
import com.belvivia.moss.toolkit.ToolsKit
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class RegisterTest {

    /**
     * ChatsKit.server receives a lambda returning this instance, so the ChatsKit helpers used
     * later reach this test's server.
     */
    private val server = LocalServer().start(18080).also { s -> ChatsKit.server = { s } }

    @After
    fun stop() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps the bio field once, writes [bio] in the editor it opens, confirms, and hands the result back. */
    private fun editBio(register: RegisterActivity, bio: String) {
        AppFlow.tap(register.findViewById(R.id.etUserBio))
        // The bio field opens its editor for a result, and this call yields that request with its
        // intent. The plain nextStartedActivity is read as well, so the same start does not linger
        // for later checks of the started queue.
        val request = shadowOf(register).nextStartedActivityForResult
        shadowOf(register).nextStartedActivity
        assertEquals(ProfileInputEditActivity::class.java.name, request.intent.component?.className)
        // The editor is built from the exact intent the register screen sent, so it receives the
        // same extras.
        val editor = Robolectric.buildActivity(ProfileInputEditActivity::class.java, request.intent).setup().get()
        editor.findViewById<EditText>(R.id.input).setText(bio)
        AppFlow.tap(editor.findViewById(R.id.toolbar_confirm))
        val result = shadowOf(editor)
        // Delivers the editor's result code and data to the register screen under the original
        // request. idle then lets the field update.
        shadowOf(register).receiveResult(request.intent, result.resultCode, result.resultIntent)
        idle()
    }

    @Test
    fun theBioEditedInItsEditorShowsOnTheSignUpFormAndTheHeaderGoesBack() {
        val intro = Robolectric.buildActivity(AppIntroductionActivity::class.java).setup().get()
        AppFlow.tap(intro.findViewById(R.id.appIntroRegister))
        val register = AppFlow.open(RegisterActivity::class.java, AppFlow.awaitStarted(intro))
        editBio(register, "Hikes on weekends")
        assertEquals("Hikes on weekends", register.findViewById<TextView>(R.id.etUserBio).text.toString())
        // The header heads the screen, above the fields, and shows its back arrow; tapping it leaves the sign-up.
        val header = register.findViewById<ViewGroup>(R.id.llTopHeader)
        val arrow = header.getChildAt(0) as ImageView
        AppFlow.tap(arrow)
        // Same placement check as on the login screen. Here the arrow finishes the sign-up instead
        // of starting another screen.
        assertEquals(listOf(0, true), listOf(header.top - (header.parent as View).paddingTop, arrow.drawable != null))
        assertTrue(register.isFinishing)
    }

    @Test
    fun signingUpCreatesTheAccountWithItsProfileAndShowsTheKeys() {
        AppFlow.startProviders()
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register.findViewById<EditText>(R.id.etUserName).setText("Alice")
        AppFlow.tap(register.findViewById(R.id.ivAvatar))
        // The avatar tap opens the photo sheet, found by its tag. PictureSelector.result is set
        // before the album option is tapped, so picking returns this file.
        val sheet = register.supportFragmentManager.findFragmentByTag("SelectPhotoBottomSheetFragment")!!
        // Each byte is its index wrapped to a byte (0, 1, …, 255, 0, …), so the file is not a
        // decodable image. Its JPEG type comes from the mimeType set below.
        val photo = File(register.cacheDir, "alice.jpg").apply { writeBytes(ByteArray(2000) { it.toByte() }) }
        PictureSelector.result = listOf(LocalMedia().apply { path = photo.path; mimeType = "image/jpeg"; size = photo.length() })
        AppFlow.tap(sheet.requireView().findViewById(R.id.photoAlbum))
        editBio(register, "Hikes on weekends")
        // Choosing female and confirming shows the gender_option_she label, and later stores
        // "female" on the user.
        AppFlow.tap(register.findViewById(R.id.tvSex))
        val genders = register.supportFragmentManager.findFragmentByTag("GenderFragment")!!.requireView()
        AppFlow.tap(genders.findViewById(R.id.female))
        AppFlow.tap(genders.findViewById(R.id.confirm))
        assertEquals(register.getString(R.string.gender_option_she), register.findViewById<TextView>(R.id.tvSex).text.toString())
        // Next just before a second turns: the first profile goes out early in the next second, and the one republished with the uploaded
        // avatar comes well within a second after it, so (as on a fast line) both get the same created_at second
        assertTrue(AppFlow.until(tickMs = 1) { System.currentTimeMillis() % 1000 in 870..900 })
        AppFlow.tap(register.findViewById(R.id.btnNext))
        // Runs the upload service, so the chosen avatar is uploaded and the account's picture ends
        // up under server.baseUrl.
        ToolsKit.runUploadService()

        val next = AppFlow.awaitStarted(register)
        assertEquals(ShowKeysActivity::class.java.name, next?.component?.className)
        val user = UserManager.getCurrentUser()!!
        assertEquals("Alice", user.name)
        assertEquals("Hikes on weekends", user.about)
        assertEquals("female", user.gender)
        assertTrue(user.isLoginSuccess)
        // The account can reach the server after the screen change, so its registration is polled.
        assertTrue(AppFlow.until { server.accounts.containsKey(user.pubkey) })
        // Exactly one kind-0 (profile metadata) event by this author must be stored. single()
        // fails on none or on two. That one event must carry both the name and the uploaded avatar
        // URL, so the avatar's republish has to replace the first profile despite the equal
        // created_at second.
        val profile = server.relay.query(listOf(buildJsonObject {
            put("kinds", JsonArray(listOf(JsonPrimitive(0))))
            put("authors", JsonArray(listOf(JsonPrimitive(user.pubkey))))
        })).single()
        assertTrue(profile["content"]!!.jsonPrimitive.content.contains("Alice"))
        assertTrue(user.picture!!.startsWith(server.baseUrl) && profile["content"]!!.jsonPrimitive.content.contains(user.picture!!))
        // The account's own stored profile (its user_metadata row) carries the avatar the account holds
        assertTrue(AppFlow.until { UserMetadataRepo.findByPubkey(user.pubkey)?.picture == user.picture })
        // On from the keys to the chats: what the new account stores goes to its own database, where a friend's text shows beside the "Official accounts" row
        val keys = AppFlow.open(ShowKeysActivity::class.java, next)
        AppFlow.tap(keys.findViewById(R.id.btnNext))
        val tabs = AppFlow.open(MainActivity::class.java, AppFlow.awaitStarted(keys))
        // A friend named Dana sends "welcome" to the new key. ChatsKit.waitFor then polls the home
        // list until both that text and the "Official accounts" row appear.
        ChatsKit.sendDirectMessage(AppFlow.addFriend("Dana"), user.pubkey, "welcome")
        assertTrue(ChatsKit.waitFor { AppFlow.texts(tabs.findViewById<View>(R.id.homeList)).containsAll(listOf("welcome", "Official accounts")) })
        // Checked again once the chats have loaded, so nothing there replaced the stored avatar.
        assertEquals(user.picture, UserMetadataRepo.findByPubkey(user.pubkey)?.picture)
    }

    @Test
    fun theSignupRequestAnswersACallerThatTakesItsFirstValue() {
        val user = AppFlow.signIn()
        // first() stops the request's flow once the answer is in; that stop is no server error
        assertEquals(true, runBlocking { SignupApi.signup().first() })
        // The account appears on the server.
        assertTrue(server.accounts.containsKey(user.pubkey))
    }

    @Test
    fun theNewKeysShowMaskedCopyWholeAndLeadToTheChats() {
        val user = AppFlow.signIn()
        val keys = Robolectric.buildActivity(ShowKeysActivity::class.java).setup().get()
        assertEquals(user.npub, keys.findViewById<TextView>(R.id.etPublicKey).text.toString())
        val privateKey = keys.findViewById<TextView>(R.id.etPrivateKey)
        // The masked form keeps the first 4 characters and puts one '*' for each remaining
        // character. For example, a 63-character nsec shows 4 characters and 59 stars.
        assertEquals(user.nsec.take(4) + "*".repeat(user.nsec.length - 4), privateKey.text.toString())

        AppFlow.tap(keys.findViewById(R.id.ivCopyPrivateKey))
        val clipboard = keys.getSystemService(ClipboardManager::class.java)
        // Copy puts the whole nsec on the clipboard, not the masked text. The eye button then
        // reveals it in full.
        assertEquals(user.nsec, clipboard.primaryClip!!.getItemAt(0).text.toString())
        AppFlow.tap(keys.findViewById(R.id.ivEyePrivateKey))
        assertEquals(user.nsec, privateKey.text.toString())

        AppFlow.tap(keys.findViewById(R.id.btnNext))
        assertEquals(MainActivity::class.java.name, AppFlow.awaitStarted(keys)?.component?.className)
    }

    @Test
    fun nextWaitsForANameThatIsNotBlank() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val next = register.findViewById<android.view.View>(R.id.btnNext)
        val name = register.findViewById<EditText>(R.id.etUserName)
        // Blank or space-only names keep Next disabled, and a two-letter name is enough to enable
        // it.
        assertFalse(next.isEnabled)
        name.setText("  ")
        assertFalse(next.isEnabled)
        name.setText("Al")
        assertTrue(next.isEnabled)
    }

    @Test
    fun aNameImitatingTheAppIsRefusedWithAToast() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // The name passes the non-blank check but is refused on tap. The
        // universal_name_cannot_contain_velrivel toast shows, no screen starts and the server
        // records no account.
        register.findViewById<EditText>(R.id.etUserName).setText("M0 savi")
        AppFlow.tap(register.findViewById(R.id.btnNext))
        assertEquals(register.getString(R.string.universal_name_cannot_contain_velrivel), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(register).nextStartedActivity)
        assertTrue(server.accounts.isEmpty())
    }
}

