/*
 * Edits the signed-in user's profile through MyProfileActivity and checks both the screen and the
 * kind 0 profile held by the local relay. The `edit` helper taps a row, builds the editor from the
 * intent started for a result, types text, taps a toolbar button and hands the editor's result
 * back to the profile screen. `field` then reads one key of the relay's profile JSON. Other tests
 * cover the gender dialog, an avatar upload through UploadImageActivity, and the editor's trimming
 * and its disabled Confirm on empty input.
 */
package com.belvivia.moss.my

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.belvivia.moss.AppFlow
import com.belvivia.moss.my.profile.GenderDialogFragment
import com.belvivia.moss.my.profile.MyProfileActivity
import com.belvivia.moss.my.profile.ProfileInputEditActivity
import com.belvivia.moss.my.profile.UploadImageActivity
import kotlinx.serialization.json.jsonPrimitive
import mybinding.MyProfileBinding
import mybinding.ProfileInputEditBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ProfileTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    /**
     * Returns null while the relay has no profile or the key is missing, so the `until` loops keep
     * polling until the published value appears.
     */
    private fun field(key: String, me: String) = Me.profileOnRelay(server, me)?.get(key)?.jsonPrimitive?.content

    /** Taps [row] on my profile, types [text] in the editor it opens and taps the editor's toolbar [button] (Confirm unless given). */
    private fun edit(profile: MyProfileActivity, row: android.view.View, text: String, button: Int = orzs.faawt.ckj_20260322175801.R.id.toolbar_confirm): ProfileInputEditActivity {
        AppFlow.tap(row)
        // The started intent must be read right after the tap, before another activity start
        // replaces it as the next one.
        val started = shadowOf(profile).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(ProfileInputEditActivity::class.java, started.intent).setup().get()
        (editor.getBinding() as ProfileInputEditBinding).input.setText(text)
        AppFlow.tap(editor.findViewById(button))
        // The result is handed back even after Cancel, so the cancelled case shows that a
        // RESULT_CANCELED reply leaves the row unchanged.
        shadowOf(profile).receiveResult(started.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        return editor
    }

    @Test
    fun editedNameBioRegionAndGenderArePublishedAndShown() {
        val me = Me.signIn("Alice")
        val profile = Robolectric.buildActivity(MyProfileActivity::class.java).setup().get()
        val binding = profile.getBinding() as MyProfileBinding
        // The bar is at the top, the rows right under it
        assertTrue(AppFlow.barAtTop(binding.toolbar) && binding.username.top == binding.toolbar.bottom)

        edit(profile, binding.username, "Alicia")
        assertTrue(AppFlow.until { field("name", me.pubkey) == "Alicia" })
        edit(profile, binding.bio, "Hiking and tea")
        assertTrue(AppFlow.until { field("about", me.pubkey) == "Hiking and tea" })
        edit(profile, binding.region, "Lisbon")
        assertTrue(AppFlow.until { field("location", me.pubkey) == "Lisbon" })

        AppFlow.tap(binding.gender)
        // `single()` fails if the tap opened no gender dialog or more than one.
        val dialog = profile.supportFragmentManager.fragments.filterIsInstance<GenderDialogFragment>().single()
        AppFlow.tap(dialog.binding.female)
        AppFlow.tap(dialog.binding.confirm)
        assertTrue(AppFlow.until { field("gender", me.pubkey) == "female" })
        // The name is still "Alicia" after the gender change, so the later profile publish kept
        // the earlier fields.
        assertEquals("Alicia", field("name", me.pubkey))

        // Waits for the rows to show the saved bio and region, not only for the relay to hold
        // them.
        assertTrue(AppFlow.until { binding.bio.getContent() == "Hiking and tea" && binding.region.getContent() == "Lisbon" })
        assertEquals("Alicia", binding.username.getContent())

        // A name typed and then cancelled is not returned
        val cancelled = edit(profile, binding.username, "Typo Nmae", orzs.faawt.ckj_20260322175801.R.id.toolbar_cancel)
        // Cancel finishes the editor with RESULT_CANCELED, and the name row keeps its last saved
        // value.
        assertTrue(cancelled.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)
        assertEquals("Alicia", binding.username.getContent())
    }

    @Test
    fun aNewAvatarIsUploadedAndPublished() {
        val me = Me.signIn()
        val profile = Robolectric.buildActivity(MyProfileActivity::class.java).setup().get()
        AppFlow.tap((profile.getBinding() as MyProfileBinding).photoContainer)
        val started = shadowOf(profile).nextStartedActivityForResult
        // Tapping the photo opens UploadImageActivity for a result.
        assertEquals(UploadImageActivity::class.java.name, started.intent.component?.className)

        val upload = Robolectric.buildActivity(UploadImageActivity::class.java, started.intent).setup().get()
        // Building the upload screen starts a picker for a result, and its intent is kept to reply
        // to.
        val picker = shadowOf(upload).nextStartedActivityForResult
        // Writes 500 bytes counting 0, 1, … and wrapping after 255 as `toByte` does, just to give
        // the upload some content.
        val file = File(upload.cacheDir, "me.jpg").apply { writeBytes(ByteArray(500) { it.toByte() }) }
        // Answers the picker with the file's URI, as a gallery would.
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertTrue(AppFlow.until { upload.isFinishing })
        // Forwards the upload screen's result to the profile, which then publishes the picture.
        shadowOf(profile).receiveResult(started.intent, shadowOf(upload).resultCode, shadowOf(upload).resultIntent)

        val url = shadowOf(upload).resultIntent.getStringExtra("url")!!
        // The returned URL points under the local server's "/files/" path, so the upload went to
        // that server.
        assertTrue(url.startsWith(server.baseUrl + "/files/"))
        // The same URL must become the picture field of the relay's profile.
        assertTrue(AppFlow.until { field("picture", me.pubkey) == url })
    }

    @Test
    fun theFieldEditorReturnsTheTrimmedNameAndRefusesAnEmptyOne() {
        // Builds the editor directly with a title resource and "Alice" as the starting text,
        // without a profile screen.
        val intent = ProfileInputEditActivity.IntentBuilder.createIntent(
            org.robolectric.RuntimeEnvironment.getApplication(), orzs.faawt.ckj_20260322175801.R.string.user_name_tips, "Alice")
        val editor = Robolectric.buildActivity(ProfileInputEditActivity::class.java, intent).setup().get()
        val binding = editor.getBinding() as ProfileInputEditBinding
        assertEquals("Alice", binding.input.text.toString())
        binding.input.setText("")
        // With empty input the toolbar's right button is disabled.
        assertTrue(!binding.toolbar.getRightMenu().isEnabled)
        binding.input.setText("  Bob  ")
        AppFlow.tap(binding.toolbar.getRightMenu())
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        // "  Bob  " comes back trimmed as "Bob" under the "content" extra.
        assertEquals("Bob", shadowOf(editor).resultIntent.getStringExtra("content"))
    }
}
