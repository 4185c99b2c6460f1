/*
 * Robolectric tests for background upload: each writes a file to the app cache, builds an upload
 * task for it, and collects every status that task's upload reports. They then start the upload
 * service and wait for a Completed status. One test checks progress and that the service stops
 * itself and leaves the foreground, then downloads the file by its returned URL and compares it
 * byte for byte. The other cancels the running upload and expects a Cancelled result.
 */
package com.belvivia.moss.media_preview.uploader

import android.net.Uri
import com.belvivia.moss.sdk.model.req.FilePurpose
import com.belvivia.moss.toolkit.ToolsKit.runUploadService
import com.belvivia.moss.AppFlow
import com.belvivia.moss.AppFlow.signIn
import com.belvivia.moss.AppFlow.waitFor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer
import unnamed.createUploadTaskFromFile
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class UploadServiceTest {

    /**
     * JUnit creates a fresh instance for each test, so each test starts its own local server on
     * port 18080; stop() frees the port for the next test.
     */
    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    /**
     * A getter, so each use asks Robolectric for the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts an upload as the app's screens do; the statuses it goes through are collected. */
    private fun startUpload(bytes: ByteArray): Pair<UploadRequest, List<UploadStatus>> {
        val file = File(app.cacheDir, "clip.bin").apply { writeBytes(bytes) }
        val task = createUploadTaskFromFile(file, FilePurpose.CHAT)
        // The collector may add statuses from another thread while the test thread reads them, so
        // the list must tolerate concurrent access.
        val statuses = CopyOnWriteArrayList<UploadStatus>()
        // Unconfined runs the collector on the emitting thread right away, so no status waits in a
        // dispatcher queue before it is added.
        UploadStatusManager.observeStatus(task.uploadId).onEach { statuses.add(it) }.launchIn(CoroutineScope(Dispatchers.Unconfined))
        return task to statuses
    }

    @Test
    fun aFileUploadsInTheBackgroundWithProgress() {
        signIn()
        // The bytes follow a repeating pattern rather than being all zeros, so a lost or reordered
        // piece makes the downloaded copy differ.
        val bytes = ByteArray(300_000) { (it % 251).toByte() }
        val (_, statuses) = startUpload(bytes)
        val service = runUploadService()
        val done = waitFor { statuses.filterIsInstance<UploadStatus.Completed>().firstOrNull() }!!
        assertTrue(statuses.any { it is UploadStatus.Uploading })
        // Done, the service leaves the foreground and stops.
        assertTrue(AppFlow.until(clock = true) { shadowOf(service).isStoppedBySelf && shadowOf(service).isForegroundStopped })
        val url = (done.result as UploadResult.Success).data.fileUrl!!
        // The file is fetched by a plain HTTP client, not the app, so the comparison checks what
        // the server actually stored.
        val downloaded = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(bytes, downloaded)
    }

    @Test
    fun aRunningUploadIsShownInTheForegroundAndCanBeCancelled() {
        signIn()
        val (task, statuses) = startUpload(ByteArray(300_000) { it.toByte() })
        val service = runUploadService()
        assertNotNull(shadowOf(service).lastForegroundNotification)
        FileUploadServiceManager.getInstance(app).cancelUpload(task.uploadId)
        // Robolectric records started services without running them, so the cancel intent that
        // cancelUpload sent is taken here and delivered by hand as a second start.
        val cancel = shadowOf(app).nextStartedService
        service.onStartCommand(cancel, 0, 2)
        val done = waitFor { statuses.filterIsInstance<UploadStatus.Completed>().firstOrNull() }!!
        assertEquals(UploadResult.Cancelled(task.uploadId), done.result)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
