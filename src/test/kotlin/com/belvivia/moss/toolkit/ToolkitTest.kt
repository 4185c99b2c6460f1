/*
 * Exercises toolkit screens on a 360x640 dp screen with native graphics against a local server. It
 * covers photo capture from a fed-in frame, video recording with its trim and complete paths, text
 * preview with copy, and the in-app browser. It also covers the upgrade dialog through download
 * and install, as well as its forced form. Tests drive views with AppFlow.tap and waitFor, then
 * read results from shadows of the activity, the download manager or the clipboard.
 */
package com.belvivia.moss.toolkit

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.AppFlow
import android.webkit.WebView
import android.widget.TextView
import app.kv.PreferenceStore
import capture.CaptureConfig
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.toolkit.camera.CaptureActivity
import com.belvivia.moss.toolkit.camera.CaptureResult
import com.belvivia.moss.toolkit.camera.fragments.CaptureFragment
import com.belvivia.moss.toolkit.text.TextPreviewActivity
import com.belvivia.moss.toolkit.upgrade.AppUpgradeDialogFragment
import com.belvivia.moss.toolkit.web.WebActivity
import com.belvivia.moss.AppFlow.signIn
import com.belvivia.moss.AppFlow.waitFor
import com.xiaojinzi.component.impl.service.service
import androidx.camera.lifecycle.ProcessCameraProvider
import com.belvivia.moss.my.settings.AboutActivity
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import orzs.faawt.ckj_20260322175801.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.LocalServer
import upgrade.UpgradeCheckService
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class ToolkitTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() {
        // The frame source is static, so clearing it keeps one test's frame from reaching the
        // camera in later tests.
        ProcessCameraProvider.frameSource = null
        server.stop()
    }

    /**
     * A getter, so each use reads the application of the test currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aTakenPhotoIsReviewedAndReturned() {
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val frame = File(app.cacheDir, "frame.jpg")
        // A 320-pixel QR bitmap saved as JPEG at quality 90; it is written and set as the frame
        // source before the capture activity is built.
        frame.outputStream().use { ToolsKit.qrBitmap("frame", 320).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ProcessCameraProvider.frameSource = frame
        val intent = Intent(app, CaptureActivity::class.java).putExtra("capture_config", CaptureConfig(CaptureConfig.Mode.PHOTO_ONLY))
        val capture = Robolectric.buildActivity(CaptureActivity::class.java, intent).setup().get()
        val camera = waitFor { capture.supportFragmentManager.fragments.filterIsInstance<CaptureFragment>().firstOrNull()?.takeIf { it.imageCapture != null } }!!
        AppFlow.tap(camera.binding!!.captureButton)
        val confirm = waitFor { capture.findViewById<View>(R.id.imageViewerConfirm) }!!
        AppFlow.tap(confirm)
        // isFinishing.takeIf { it } is null while false, so this waits until the activity
        // finishes.
        waitFor { capture.isFinishing.takeIf { it } }
        val result = shadowOf(capture).resultIntent.getParcelableExtra<CaptureResult.ImageResult>(CaptureActivity.CAPTURE_RESULT)
        assertTrue(result!!.file.length() > 0)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aRecordedVideoCanBeTrimmedOrReturnedFromItsReview() {
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // No capture_config extra here, unlike the photo test, so the activity runs in its default
        // mode, which this test needs to allow recording.
        val capture = Robolectric.buildActivity(CaptureActivity::class.java, Intent(app, CaptureActivity::class.java)).setup().get()
        val camera = waitFor { capture.supportFragmentManager.fragments.filterIsInstance<CaptureFragment>().firstOrNull()?.takeIf { it.imageCapture != null } }!!
        // A press held over two seconds records a clip long enough to trim; the viewer shows its trim icon.
        camera.binding!!.captureButton.listener!!.onStartRecord()
        // The record callbacks are invoked directly on the button's listener rather than through
        // touches; this waits until the fragment reports recording.
        waitFor { camera.recording }!!
        Thread.sleep(2100)
        camera.binding!!.captureButton.listener!!.onEndRecord()
        val trim = waitFor { capture.findViewById<ImageView>(R.id.imageTrim) }!!
        assertTrue(trim.isShown && trim.drawable != null)
        // Trim and Complete show under the player: trim opens the trimming screen, whose Cancel leads back to the review, its player shown again; there Complete returns the clip.
        AppFlow.tap(trim)
        // The block yields the Cancel button only once the trimmer view exists, so the tap waits
        // for the trimming screen.
        AppFlow.tap(waitFor { capture.findViewById<View>(R.id.videoTrimmer)?.let { capture.findViewById<View>(R.id.buttonCancel) } }!!)
        assertNotNull(waitFor { capture.findViewById<PlayerView>(R.id.videoViewer) }!!.player)
        // Waits for the trim icon to be back, meaning the review is shown again, before tapping
        // Complete.
        AppFlow.tap(waitFor { capture.findViewById<View>(R.id.imageTrim)?.let { capture.findViewById<View>(R.id.buttonComplete) } }!!)
        waitFor { capture.isFinishing.takeIf { it } }
        assertNotNull(shadowOf(capture).resultIntent.getParcelableExtra<CaptureResult.VideoResult>(CaptureActivity.CAPTURE_RESULT))
    }

    @Test
    fun previewedTextIsShownAndALongPressSelectsItForCopying() {
        val intent = Intent(app, TextPreviewActivity::class.java).putExtra("content", "Meet me at the harbour")
        val screen = Robolectric.buildActivity(TextPreviewActivity::class.java, intent).setup().get()
        val text = screen.findViewById<TextView>(R.id.textPreview)
        assertEquals("Meet me at the harbour", text.text.toString())
        // A long press shows the toolWindow popup; its list is laid out on screen first so the row
        // texts can be read and a row tapped.
        text.performLongClick()
        assertTrue(screen.toolWindow.isShowing)
        val tools = (screen.toolWindow.contentView as ViewGroup).findViewById<RecyclerView>(R.id.recyclerView)
        AppFlow.layOutOnScreen(tools.rootView)
        // Exactly one tool is offered, the copy entry.
        assertEquals(listOf(screen.getString(R.string.chat_message_menu_copy)), AppFlow.texts(tools))
        AppFlow.tap(tools.getChildAt(0))
        val clipboard = app.getSystemService(android.content.ClipboardManager::class.java)
        // Tapping that entry copies the whole text and closes the popup.
        assertEquals("Meet me at the harbour", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertFalse(screen.toolWindow.isShowing)
    }

    @Test
    fun aWebPageOpensInTheInAppBrowser() {
        val url = "http://127.0.0.1:18080/health"
        val screen = Robolectric.buildActivity(WebActivity::class.java, WebActivity.WebActivityLauncher.createIntent(app, url)).setup().get()
        // Idling the main looper runs the posted work, so the page load has been issued before
        // lastLoadedUrl is read.
        shadowOf(Looper.getMainLooper()).idle()
        val web = screen.findViewById<WebView>(R.id.webView)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(AppFlow.barAtTop(screen.findViewById(R.id.toolbar)))
    }

    @Test
    fun anOfferedUpgradeIsDownloadedAndInstalled() {
        com.belvivia.moss.AppFlow.startProviders()
        signIn()
        // The stub server answers the upgrade check with this JSON: a non-forced offer with a
        // title, one notice line and a download URL on the local server.
        server.appUpgrade = buildJsonObject {
            put("version", "9.9.9"); put("apk_url", "http://127.0.0.1:18080/download"); put("forced_update", false)
            put("notice_title", "New version"); put("notice_content", JsonArray(listOf(JsonPrimitive("Faster search"))))
            put("notice_max_times", 1)
        }
        val host = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The checker is looked up by the service name "upgrade_checker" and shows its dialog on
        // the host's fragment manager under the tag "AppUpgradeDialogFragment".
        UpgradeCheckService::class.service("upgrade_checker")!!.checkUpgrade(host.supportFragmentManager)
        val dialog = waitFor { host.supportFragmentManager.findFragmentByTag("AppUpgradeDialogFragment") as AppUpgradeDialogFragment? }!!
        assertEquals("New version", dialog.requireView().findViewById<TextView>(R.id.titleText).text.toString())
        // Confirm starts the download and stores its id under "download_apk_id"; if none was
        // stored, getLong returns the default 0 and getRequest finds nothing.
        AppFlow.tap(dialog.requireView().findViewById(R.id.confirmButton))

        val downloads = app.getSystemService(DownloadManager::class.java)
        val id = PreferenceStore.normalKV.store.getLong("download_apk_id", 0)
        val request = shadowOf(downloads).getRequest(id)
        assertNotNull(request)
        // Sends the completion broadcast for the same id, scoped to this app's package; idling the
        // looper then lets the receiver run, and it is expected to start the installer.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.packageName).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        shadowOf(Looper.getMainLooper()).idle()
        val install = shadowOf(host).nextStartedActivity
        // The installer intent is recognised by its APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun aForcedUpgradeCannotBeDismissed() {
        signIn()
        server.appUpgrade = buildJsonObject {
            put("version", "10.0.0"); put("apk_url", "http://127.0.0.1:18080/download"); put("forced_update", true)
            put("notice_title", "Required update")
        }
        val host = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        UpgradeCheckService::class.service("upgrade_checker")!!.checkUpgrade(host.supportFragmentManager)
        // Waits until the dialog's view exists, since requireView throws before that.
        val dialog = waitFor { (host.supportFragmentManager.findFragmentByTag("AppUpgradeDialogFragment") as AppUpgradeDialogFragment?)?.takeIf { it.view != null } }!!
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.cancelButton).visibility)
        // A forced upgrade hides Cancel and makes the dialog non-cancelable, so neither back nor a
        // tap outside closes it.
        assertEquals(false, shadowOf(dialog.requireDialog()).isCancelable)
    }
}
