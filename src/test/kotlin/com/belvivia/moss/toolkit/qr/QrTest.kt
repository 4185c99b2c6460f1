/*
 * Robolectric tests of the QR scanner and of the user's own QR code screen, each run against a
 * local server on port 18080 that is stopped after the test. Scanner tests open QRScanActivity
 * with camera permission granted, then feed it a code in one of two ways: as a JPEG camera frame
 * passed straight to the activity's private ImageAnalysis, or as a PNG file returned by the picker
 * when the album button is tapped. Results are read from the next started activity, a dialog
 * fragment tagged ScanUrlFragment, or the activity's result intent. Native graphics mode is needed
 * because the tests draw, compress and read real bitmaps.
 */
package com.belvivia.moss.toolkit.qr

import android.Manifest
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.drawable.BitmapDrawable
import android.media.Image
import android.widget.ImageView
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.SettableImageProxy
import androidx.fragment.app.DialogFragment
import com.belvivia.moss.contact.ProfileActivity
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.toolkit.ToolsKit.decodeQr
import com.belvivia.moss.toolkit.ToolsKit.qrBitmap
import com.belvivia.moss.AppFlow.signIn
import com.belvivia.moss.AppFlow.waitFor
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import orzs.faawt.ckj_20260322175801.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.LocalServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class QrTest {

    /**
     * JUnit makes a new instance for each test, so each test starts its own server here and stops
     * it in stop().
     */
    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    private fun openScanner(): QRScanActivity {
        // Granted before the activity is built, so the permission is already held when setup()
        // runs the lifecycle.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        return Robolectric.buildActivity(QRScanActivity::class.java,
            QRScanActivity.createIntent(RuntimeEnvironment.getApplication(), false, false)).setup().get()
    }

    /** One JPEG camera frame, as the camera hands it to the analyser. */
    private fun frame(bitmap: Bitmap): SettableImageProxy {
        // The frame carries the compressed bytes rather than raw pixels, so the analyser must
        // decode a JPEG at quality 95.
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
        val plane = object : Image.Plane() {
            // A JPEG image has one plane holding a compressed buffer, so both strides are 0, not a
            // pixel layout.
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(jpeg)
        }
        val image = object : Image() {
            override fun getFormat() = ImageFormat.JPEG
            override fun getWidth() = bitmap.width
            override fun getHeight() = bitmap.height
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes() = arrayOf(plane)
            override fun close() {}
        }
        // The proxy's crop size is the bitmap's size, so the analyser sees the whole code.
        return SettableImageProxy(SettableImageProxy.Source(image), SettableImageProxy.ImageInfo(0), bitmap.width, bitmap.height)
    }

    @Test
    fun aProfileCodeSeenByTheCameraOpensTheProfile() {
        signIn()
        // a fixed key: about one random npub in 170 makes a code the decoder misses
        val friend = EncodingUtils.hexToNpub("79be667ef9dcbbac55a06295ce870b07029bfcdb2dce28d959f2815b16f81798")
        val scanner = openScanner()
        // Reflection reaches the private use case; renaming the field breaks this test at run
        // time.
        val analysis = QRScanActivity::class.java.getDeclaredField("analysisUseCase").apply { isAccessible = true }
            .get(scanner) as ImageAnalysis
        // The nostr: prefix before an npub is what leads to a profile; the extra checked below
        // holds the npub itself, not hex.
        analysis.analyze(frame(qrBitmap("nostr:$friend")))
        // waitFor polls until the scanner has started an activity, since analysis need not finish
        // on this thread.
        val next = waitFor { shadowOf(scanner).nextStartedActivity }!!
        assertEquals(ProfileActivity::class.java.name, next.component?.className)
        assertEquals(friend, next.getStringExtra("pubkey"))
    }

    @Test
    fun aWebLinkInAGalleryImageOffersTheLink() {
        signIn()
        val scanner = openScanner()
        val file = File(scanner.cacheDir, "code.png")
        // PNG keeps the code lossless, unlike the camera path's JPEG.
        file.outputStream().use { qrBitmap("https://example.org/page").compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Set before the tap, so the album button's picker hands back exactly this file.
        PictureSelector.result = listOf(LocalMedia().apply { path = file.path; mimeType = "image/png"; size = file.length() })
        com.belvivia.moss.AppFlow.tap(scanner.findViewById(R.id.album))
        val sheet = waitFor { scanner.supportFragmentManager.findFragmentByTag("ScanUrlFragment") as DialogFragment? }
        assertEquals("https://example.org/page", sheet?.requireArguments()?.getString("urlString"))
    }

    @Test
    fun myQrCodeHoldsMyNostrLink() {
        val me = signIn()
        val screen = Robolectric.buildActivity(QRCodeActivity::class.java,
            QRCodeActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        // The screen's code is read back from its drawable and decoded with the pure-barcode hint.
        val code = (screen.findViewById<ImageView>(R.id.ivQrCode).drawable as BitmapDrawable).bitmap
        assertEquals("nostr:" + EncodingUtils.hexToNpub(me.pubkey), decodeQr(code))
    }

    @Test
    fun plainTextInACodeIsOfferedForCopyingAndReturnedToACallerThatAsked() {
        signIn()
        val scanner = openScanner()
        // The field is looked up once and read again on the second activity below.
        val analysis = QRScanActivity::class.java.getDeclaredField("analysisUseCase").apply { isAccessible = true }
        (analysis.get(scanner) as ImageAnalysis).analyze(frame(qrBitmap("table 12")))
        val sheet = waitFor { scanner.supportFragmentManager.findFragmentByTag("ScanUrlFragment") as DialogFragment? }
        assertEquals("table 12", sheet?.requireArguments()?.getString("urlString"))

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Built with both flags true, unlike openScanner; the same text is then expected in the
        // result intent rather than in a sheet.
        val forResult = Robolectric.buildActivity(QRScanActivity::class.java,
            QRScanActivity.createIntent(RuntimeEnvironment.getApplication(), true, true)).setup().get()
        (analysis.get(forResult) as ImageAnalysis).analyze(frame(qrBitmap("table 12")))
        // The decoded text comes back under the result_data extra.
        assertEquals("table 12", waitFor { shadowOf(forResult).resultIntent?.getStringExtra("result_data") })
    }
}
