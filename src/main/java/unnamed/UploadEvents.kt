package unnamed

import android.net.Uri
import com.belvivia.moss.media_preview.uploader.UploadRequest
import com.belvivia.moss.media_preview.uploader.UploadResult
import com.belvivia.moss.media_preview.uploader.UploadStatus
import com.belvivia.moss.media_preview.uploader.UploadStatusManager
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.FilePurpose
import kotlinx.coroutines.flow.transformWhile
import java.io.File
import java.util.UUID

/**
 * Starts uploading [fileUri] through the upload service and returns the request that identifies
 * it; its statuses are observed from here on.
 */
fun createUploadTask(fileUri: Uri, fileType: String?, purpose: FilePurpose): UploadRequest {
    val request = UploadRequest(fileUri, fileType, purpose, UUID.randomUUID().toString())
    UploadStatusManager.observeStatus(request.uploadId)
    FileUploadServiceManager.startUpload(
        MossSdk.context,
        request.uploadId,
        fileUri,
        fileType ?: (fileUri.lastPathSegment ?: request.uploadId),
        purpose
    )
    return request
}

fun createUploadTaskFromFile(file: File, purpose: FilePurpose): UploadRequest =
    createUploadTask(Uri.fromFile(file), file.name, purpose)

/**
 * Suspends until the upload completes, then calls [onSuccess] or [onFailed]; a cancelled upload
 * calls neither.
 */
suspend fun sendUploadEvent(
    task: UploadRequest,
    onSuccess: suspend (UploadResult.Success) -> Unit,
    onFailed: suspend (UploadResult.Failed) -> Unit
) {
    UploadStatusManager.observeStatus(task.uploadId)
        .transformWhile { status ->
            emit(status)
            status !is UploadStatus.Completed
        }
        .observeStatusInternal(onSuccess, onFailed)
}

suspend fun UploadRequest.collectLatest(
    onSuccess: suspend (UploadResult.Success) -> Unit,
    onFailed: suspend (UploadResult.Failed) -> Unit
) = sendUploadEvent(this, onSuccess, onFailed)
