/*
 * Opens the image upload screen and answers the picker it launches with a 3000-byte file. It waits
 * until the screen finishes, then downloads the returned URL and expects the same bytes.
 */
package com.belvivia.moss.server

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.belvivia.moss.my.profile.UploadImageActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UploadTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    @Test
    fun anUploadedImageDownloadsWithTheSameBytes() {
        val activity = Robolectric.buildActivity(UploadImageActivity::class.java).setup().get()
        // setup() has already started the picker for a result, so the test reads that intent and
        // feeds a result back for it.
        val picker = shadowOf(activity).nextStartedActivityForResult
        // A fixed byte pattern; for example, index 40 gives 280, which toByte wraps to 24.
        val bytes = ByteArray(3000) { (it * 7).toByte() }
        val file = File(activity.cacheDir, "photo.jpg").apply { writeBytes(bytes) }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val deadline = System.currentTimeMillis() + 10_000
        // Robolectric's main looper is paused, so it is idled every 50 ms to run posted callbacks;
        // the loop gives up after 10 s, and the missing url then fails the test.
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val url = shadowOf(activity).resultIntent.getStringExtra("url")!!
        val downloaded = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(bytes, downloaded)
    }
}
