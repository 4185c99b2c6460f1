/*
 * Starts uploads by sending an intent to FileUploadService as a foreground service, and replays a
 * list of pending uploads each time the app returns to the foreground. The object registers itself
 * with AppLifecycleObserver when it is first initialized, so it receives lifecycle callbacks only
 * after something has accessed it. onForeground drains pendingUploads through startUpload and then
 * empties the list.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import com.belvivia.moss.base.util.AppLifecycleObserver
import com.belvivia.moss.media_preview.uploader.FileUploadService
import com.belvivia.moss.media_preview.uploader.PendingUpload
import com.belvivia.moss.sdk.model.req.FilePurpose
import com.belvivia.moss.sdk.util.L

object FileUploadServiceManager : AppLifecycleObserver.AppLifecycleListener {

    /**
     * Other code fills this list; here it is only read and cleared in onForeground.
     */
    val pendingUploads = ArrayList<PendingUpload>()

    /**
     * Runs on first access of the object and adds it to the shared lifecycle listener list.
     */
    init {
        AppLifecycleObserver.listeners.add(this)
    }

    fun startUpload(
        context: Context,
        uploadId: String,
        fileUri: Uri,
        fileName: String,
        fileUseType: FilePurpose,
    ) {
        // Upload parameters travel to the service as intent extras under these string keys.
        val intent = Intent(context, FileUploadService::class.java).apply {
            action = "ACTION_START_UPLOAD"
            putExtra("file_uri", fileUri)
            putExtra("file_name", fileName)
            putExtra("file_use_type", fileUseType)
            putExtra("upload_id", uploadId)
        }

        // A failure to start is logged and swallowed, so callers get no signal that the upload did
        // not begin.
        try {
            ContextCompat.startForegroundService(context, intent)
            L.i("Uploader FileUploadService successfully started foreground service for upload: $uploadId")
        } catch (e: Exception) {
            L.e(e, "Uploader FileUploadService failed to start foreground service: ${e.message}")
        }
    }

    override fun onForeground() {
        // Process any pending uploads when app comes to foreground
        val pending = pendingUploads
        L.i("Uploader FileUploadServiceManager App in foreground, processing ${pending.size} pending uploads")
        // A missing file name defaults to "UnKnown" and a missing purpose to FilePurpose.CHAT.
        pending.forEach { upload ->
            startUpload(
                upload.context,
                upload.uploadId,
                upload.fileUri,
                upload.fileName ?: "UnKnown",
                upload.fileUseType ?: FilePurpose.CHAT
            )
        }
        // The list is cleared after the loop, so each queued upload is tried once, including
        // uploads whose start failed.
        pending.clear()
    }

    /**
     * Only logs; pending uploads are neither started nor changed here.
     */
    override fun onBackground() {
        L.i("Uploader FileUploadServiceManager App in background!")
    }
}
