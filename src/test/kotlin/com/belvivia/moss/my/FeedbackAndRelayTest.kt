/*
 * Drives the feedback screen and the relay detail screen under Robolectric against a local server
 * that each test starts on port 18080. The feedback test checks three things in turn. Send does
 * nothing on empty input. A picked photo and its Remove button appear and vanish twice in a row.
 * Typed text reaches the server's feedback list with the user's pubkey before the thanks screen is
 * started. The relay tests open RelayDetailActivity with a ws URL of the local server in its
 * intent, and `unusedRelayDetail` adds a second URL to the user's unused relays so deleting it can
 * be checked, both directly and after the activity is recreated.
 */
package com.belvivia.moss.my

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.belvivia.moss.AppFlow
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.my.settings.FeedbackActivity
import com.belvivia.moss.my.settings.FeedbackSuccessActivity
import com.belvivia.moss.my.settings.relaymanager.RelayDeleteFragment
import com.belvivia.moss.my.settings.relaymanager.RelayDetailActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.serialization.json.jsonPrimitive
import mybinding.ActivityRelayDetailBinding
import mybinding.FeedbackBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class FeedbackAndRelayTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    @Test
    fun sentFeedbackReachesTheServerAndTheThanksScreenOpens() {
        val me = Me.signIn()
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val binding = feedback.getBinding() as FeedbackBinding
        assertTrue(AppFlow.barAtTop(binding.feedbackToolbar) && binding.feedbackImg.drawable != null)
        // Send on the untouched input sends nothing
        AppFlow.tap(binding.feedbackToolbar.getRightMenu())
        // Asserting false means no feedback arrived within the one-second bound, so the empty Send
        // posted nothing.
        assertFalse(AppFlow.until(1_000) { server.feedback.isNotEmpty() })
        // A picked photo shows with Remove beside it; Remove takes both away, and they come again with the next photo.
        assertFalse(binding.inputField.isShown || binding.feedbackImgRemove.isShown)
        // Writes a real 8×8 PNG into the cache dir so the picked media points at a readable image
        // file.
        val photo = File(feedback.cacheDir, "teal.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // Two rounds check that Remove resets the screen fully enough for a second pick to show
        // again.
        repeat(2) {
            // Sets the selection the picker hands back, before the tap that opens it.
            PictureSelector.result = listOf(LocalMedia().apply { path = photo.path; mimeType = "image/png"; size = photo.length() })
            AppFlow.tap(binding.feedbackImg)
            // Waits both for the image to load and for the view to be reachable on screen, not
            // just for a drawable to be set.
            assertTrue(AppFlow.until { binding.ivPicture.drawable != null && AppFlow.reachable(binding.ivPicture) })
            AppFlow.tap(binding.feedbackImgRemove)
            assertFalse(binding.ivPicture.isShown || binding.feedbackImgRemove.isShown)
        }
        binding.feedbackInput.setText("The chat list is great")
        AppFlow.tap(binding.feedbackToolbar.getRightMenu())
        // The server keeps each received feedback as a JSON object, and the first one is checked
        // for the typed text and the sender's pubkey.
        assertTrue(AppFlow.until { server.feedback.isNotEmpty() })
        assertEquals("The chat list is great", server.feedback[0]["content"]!!.jsonPrimitive.content)
        assertEquals(me.pubkey, server.feedback[0]["pubkey"]!!.jsonPrimitive.content)
        // Peeking does not remove the started intent, so the `nextStartedActivity` read below
        // still finds it.
        assertTrue(AppFlow.until { shadowOf(feedback).peekNextStartedActivity() != null })
        assertEquals(FeedbackSuccessActivity::class.java.name, shadowOf(feedback).nextStartedActivity.component?.className)
    }

    @Test
    fun relayDetailsShowTheRelaysInformation() {
        Me.signIn()
        val url = server.baseUrl.replace("http", "ws") + "/v2/ws"
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), RelayDetailActivity::class.java).putExtra("RelayDetailActivityUrlKey", url)
        val detail = Robolectric.buildActivity(RelayDetailActivity::class.java, intent).setup().get()
        val binding = detail.getBinding() as ActivityRelayDetailBinding
        // Waits for the relay's name to load, then expects the supported NIPs formatted as a list.
        assertTrue(AppFlow.until { binding.tvRelayName.text.toString() == "local relay" })
        assertEquals("[1, 9, 11]", binding.tvRelaySupportedNips.text.toString())
    }

    /** Signs in a user with a second, unused relay of the local server; returns its url and the intent opening its detail. */
    private fun unusedRelayDetail(): Pair<String, Intent> {
        val me = Me.signIn()
        // The query makes this URL differ from the first relay's, so it can sit in the unused list
        // as its own entry.
        val url = server.baseUrl.replace("http", "ws") + "/v2/ws?second=1"
        me.notUsedRelay.add(url)
        // Passes the changed user back to UserManager after adding the relay, so the detail screen
        // sees it.
        UserManager.markLoggedIn(me)
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), RelayDetailActivity::class.java).putExtra("RelayDetailActivityUrlKey", url)
        return url to intent
    }

    @Test
    fun aDeletedRelayLeavesMyRelayList() {
        val (url, intent) = unusedRelayDetail()
        val detail = Robolectric.buildActivity(RelayDetailActivity::class.java, intent).setup().get()
        val delete = (detail.getBinding() as ActivityRelayDetailBinding).tvRelayDetailBtnDelete
        // The Delete button is shown for this relay from the unused list.
        assertEquals(View.VISIBLE, delete.visibility)
        AppFlow.tap(delete)
        // The result of the wait is not checked here, but `single()` below fails if the dialog
        // never appeared.
        AppFlow.until(2000) { detail.supportFragmentManager.fragments.any { it is RelayDeleteFragment } }
        AppFlow.tap(detail.supportFragmentManager.fragments.filterIsInstance<RelayDeleteFragment>().single().requireBinding().relaysDeleteBtn)
        assertTrue(AppFlow.until { detail.isFinishing })
        assertFalse(UserManager.getCurrentUser()!!.notUsedRelay.contains(url))
        // The detail screen returns the deleted URL in its result under this key.
        assertEquals(url, shadowOf(detail).resultIntent.getStringExtra("RelayDetailActivityDeletedResponseKey"))
    }

    @Test
    fun aRelayIsStillDeletedFromTheDialogKeptOverARotation() {
        val (url, intent) = unusedRelayDetail()
        val controller = Robolectric.buildActivity(RelayDetailActivity::class.java, intent).setup()
        AppFlow.tap((controller.get().getBinding() as ActivityRelayDetailBinding).tvRelayDetailBtnDelete)
        AppFlow.until(2000) { controller.get().supportFragmentManager.fragments.any { it is RelayDeleteFragment } }
        // The screen is recreated, as on a rotation, with the dialog open; the dialog comes back and its Delete still deletes
        val detail = controller.recreate().get()
        // The dialog is looked up again in the new activity's fragment manager, since the old
        // instance is gone.
        AppFlow.until(2000) { detail.supportFragmentManager.fragments.any { it is RelayDeleteFragment } }
        AppFlow.tap(detail.supportFragmentManager.fragments.filterIsInstance<RelayDeleteFragment>().single().requireBinding().relaysDeleteBtn)
        assertTrue(AppFlow.until { detail.isFinishing })
        assertFalse(UserManager.getCurrentUser()!!.notUsedRelay.contains(url))
        // Deleting from the restored dialog still returns the URL through the new activity's
        // result.
        assertEquals(url, shadowOf(detail).resultIntent.getStringExtra("RelayDetailActivityDeletedResponseKey"))
    }
}
