/*
 * Robolectric tests for media preview and avatar upload. They cover paging between images, the
 * video page's icons, saving an image to the gallery and the failure when the media store takes no
 * row, reading a QR code from an image into a copied link or an opened profile, and uploading an
 * avatar picked from the album. openPreview starts the preview through MediaPreviewLauncher from a
 * bare host activity, then builds PreviewActivity from the intent it started. qrImage writes a QR
 * PNG into the cache, and longPressImage waits for the resumed image page, long-presses it and
 * returns its action sheet. Native graphics mode gives the bitmaps real pixels, and each test
 * signs in first against a LocalServer on port 18080.
 */
package com.belvivia.moss.media_preview

import android.app.Activity
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.MediaStore
import android.view.View
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import com.belvivia.moss.contact.ProfileActivity
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.toolkit.ToolsKit.qrBitmap
import com.belvivia.moss.toolkit.ToolsKit.runUploadService
import com.flyjingfish.openimagelib.ImagePageFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import androidx.viewpager2.widget.ViewPager2
import com.belvivia.moss.media_preview.model.PreviewBean
import com.belvivia.moss.media_preview.video.VideoPreviewFragment
import com.belvivia.moss.AppFlow
import com.belvivia.moss.AppFlow.signIn
import com.belvivia.moss.AppFlow.waitFor
import orzs.faawt.ckj_20260322175801.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer

/** A media store that takes no new row, as a device's does when its storage is full. */
class FullGalleryProvider : android.content.ContentProvider() {
    /**
     * Every insert answers null, every delete or update reports 0 rows, and every query returns no
     * cursor.
     */
    override fun onCreate() = true
    override fun query(uri: android.net.Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): android.database.Cursor? = null
    override fun getType(uri: android.net.Uri): String? = null
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
    override fun delete(uri: android.net.Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class PreviewTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    /**
     * The same URL serves as both the full image and its small cover.
     */
    private fun image(url: String) = PreviewBean().apply { type = PreviewBean.IMAGE; imgUrl = url; smallCoverUrl = url }

    private fun openPreview(position: Int, vararg beans: PreviewBean): PreviewActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MediaPreviewLauncher.launchPreview(host, position, false, arrayListOf(*beans), false)
        // The host only starts the preview. The intent it started is then used to build
        // PreviewActivity, so everything the launcher put into it arrives.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()
    }

    @Test
    fun imagesOpenAtTheTappedOneAndSwipe() {
        signIn()
        // Two images opened at index 1. The pager holds 2 items and starts on the second one.
        val preview = openPreview(1, image("http://127.0.0.1:18080/files/a.jpg"), image("http://127.0.0.1:18080/files/b.jpg"))
        val pager = preview.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(2, pager.adapter?.itemCount)
        assertEquals(1, pager.currentItem)
        pager.currentItem = 0
        // waitFor repeats the block until it returns non-null. takeIf turns "not yet on page 0"
        // into null.
        waitFor { pager.currentItem.takeIf { it == 0 } }
        // The activity's imageInfo follows the current page.
        assertEquals("http://127.0.0.1:18080/files/a.jpg", preview.imageInfo.imageUrl)
    }

    @Test
    fun aVideoShowsItsCloseAndDownloadIconsAndCloseLeavesIt() {
        signIn()
        val video = PreviewBean().apply { type = PreviewBean.VIDEO; videUrl = "http://127.0.0.1:18080/files/clip.mp4" }
        val preview = openPreview(0, video)
        // waitFor yields null until a video page is resumed, and !! fails the test if none ever
        // is.
        val page = waitFor { preview.supportFragmentManager.fragments.filterIsInstance<VideoPreviewFragment>().firstOrNull { it.isResumed } }!!
        val icons = listOf(R.id.preview_close, R.id.preview_download).map { page.requireView().findViewById<android.widget.ImageView>(it) }
        AppFlow.tap(icons[0])
        // Both icons must be shown and carry a drawable. Tapping close finishes the preview.
        assertEquals(listOf(true, true), icons.map { it.isShown && it.drawable != null })
        assertTrue(preview.isFinishing)
    }

    /** A local image holding a QR code of [content], as a just-sent or downloaded picture. */
    private fun qrImage(content: String): String {
        // The name comes from content.hashCode(), so equal contents share one file. Each call
        // rewrites that file.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "qr${content.hashCode()}.png")
        // PNG is lossless, so the quality value of 100 has no effect, and the code's modules stay
        // exact for a decoder.
        file.outputStream().use { qrBitmap(content).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /** Long-presses the image on screen, which opens the image's action sheet. */
    private fun longPressImage(preview: PreviewActivity): SelectPhotoBottomSheet {
        val page = waitFor { preview.supportFragmentManager.fragments.filterIsInstance<ImagePageFragment>().firstOrNull { it.isResumed } }!!
        // The long press goes to the resumed page's photo view; the sheet is then polled by its
        // tag.
        page.getPhotoView()!!.performLongClick()
        return waitFor { preview.supportFragmentManager.findFragmentByTag("SelectPhotoBottomSheetFragment") as SelectPhotoBottomSheet? }!!
    }

    @Test
    fun anImageIsSavedToTheGallery() {
        signIn()
        val preview = openPreview(0, image(qrImage("holiday")))
        val sheet = longPressImage(preview)
        // The sheet's texts are exactly "Save" and then "Cancel".
        assertEquals(listOf("Save", "Cancel"), com.belvivia.moss.AppFlow.texts(sheet.requireView()))
        com.belvivia.moss.AppFlow.tap(sheet.requireView().findViewById(R.id.photoSave))
        val saved = waitFor { ShadowToast.getTextOfLatestToast() }
        assertEquals(preview.getString(R.string.image_preview_image_saved), saved)
        // The last insert through the content resolver targeted the external images URI.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(preview.contentResolver).insertStatements.last().uri)
    }

    @Test
    fun anImageTheGalleryRefusesIsReportedAsNotSaved() {
        signIn()
        // The device's gallery takes no new picture (its storage is full): the media store answers no row.
        Robolectric.setupContentProvider(FullGalleryProvider::class.java, MediaStore.AUTHORITY)
        val preview = openPreview(0, image(qrImage("holiday")))
        val sheet = longPressImage(preview)
        com.belvivia.moss.AppFlow.tap(sheet.requireView().findViewById(R.id.photoSave))
        val saved = waitFor { ShadowToast.getTextOfLatestToast() }
        assertEquals(preview.getString(R.string.image_preview_image_save_failed), saved)
    }

    @Test
    fun aLinkScannedFromAnImageIsCopied() {
        signIn()
        val preview = openPreview(0, image(qrImage("https://example.org/menu")))
        val sheet = longPressImage(preview)
        val scan = sheet.requireView().findViewById<android.widget.ImageView>(R.id.qrCodeScan)
        // Waits until the scan option is marked selected before checking and using it.
        waitFor { scan.isSelected.takeIf { it } }
        // The option shows its scan icon.
        assertTrue(scan.isShown && scan.drawable != null)
        AppFlow.tap(scan)
        val copySheet = waitFor { preview.supportFragmentManager.findFragmentByTag("ScanUrlFragment") as CopyUrlBottomSheetFragment? }!!
        // Tapping the button with id dialog_alert_cancel is what leaves the link on the clipboard.
        AppFlow.tap(waitFor { copySheet.view }!!.findViewById(R.id.dialog_alert_cancel))
        val clipboard = preview.getSystemService(ClipboardManager::class.java)
        assertEquals("https://example.org/menu", clipboard.primaryClip?.getItemAt(0)?.text.toString())
    }

    @Test
    fun aProfileCodeInAnImageOpensTheProfile() {
        signIn()
        // a fixed key: about one random npub in 170 makes a code the decoder misses
        val friend = EncodingUtils.hexToNpub("79be667ef9dcbbac55a06295ce870b07029bfcdb2dce28d959f2815b16f81798")
        // A "nostr:" prefix plus an npub opens ProfileActivity. Its "pubkey" extra carries the
        // npub string itself, not hex.
        val preview = openPreview(0, image(qrImage("nostr:$friend")))
        val scan = longPressImage(preview).requireView().findViewById<View>(R.id.qrCodeScan)
        waitFor { scan.isSelected.takeIf { it } }
        AppFlow.tap(scan)
        val next = waitFor { shadowOf(preview).nextStartedActivity }!!
        assertEquals(ProfileActivity::class.java.name, next.component?.className)
        assertEquals(friend, next.getStringExtra("pubkey"))
    }

    @Test
    fun aNewAvatarFromTheAlbumIsUploaded() {
        signIn()
        val screen = Robolectric.buildActivity(AvatarPreviewActivity::class.java,
            AvatarPreviewActivity.IntentLauncher.newIntent(RuntimeEnvironment.getApplication(), null, true)).setup().get()
        val menu = screen.binding.previewToolbar.binding.toolbarMenuImg
        AppFlow.tap(menu)
        // The white menu icon shows on the screen: its spot is drawn in more than one colour.
        val root = screen.window.decorView
        // Draws the whole window into a bitmap and samples the row through the middle of the menu
        // icon across its width. More than one distinct colour there means something is drawn over
        // the background.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val at = IntArray(2).also { menu.getLocationInWindow(it) }
        assertTrue((0 until menu.width).map { shot.getPixel(at[0] + it, at[1] + menu.height / 2) }.toSet().size > 1)
        val sheet = screen.supportFragmentManager.findFragmentByTag("SelectPhotoBottomSheetFragment") as SelectPhotoBottomSheet
        // Each byte is its index times 3, wrapped: index 86 gives 258, which becomes byte 2. The
        // downloaded file must match these bytes exactly.
        val bytes = ByteArray(2000) { (it * 3).toByte() }
        val file = File(screen.cacheDir, "me.jpg").apply { writeBytes(bytes) }
        PictureSelector.result = listOf(LocalMedia().apply { path = file.path; mimeType = "image/jpeg"; size = file.length() })
        AppFlow.tap(sheet.requireView().findViewById(R.id.photoAlbum))
        runUploadService()
        // Polls the screen's result intent until it carries a "url" extra. That URL is then
        // fetched synchronously and compared byte for byte.
        val url = waitFor { shadowOf(screen).resultIntent?.getStringExtra("url") }!!
        val downloaded = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(bytes, downloaded)
    }
}
