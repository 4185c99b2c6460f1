/*
 * Uploads shared files in parallel for chat and notifies the contact-share service once every URI
 * in the batch has a recorded upload response. Each URI's async job sends an upload event. On
 * success it copies the content to the cache and maps the remote URL to that local path. It then
 * stores the response in pendingUploads, which acts as the completion ledger for the batch.
 */
package com.belvivia.moss.media_preview.util

import android.content.Context
import android.net.Uri
import com.belvivia.moss.base.util.FileUtils
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.cache.FileCache
import com.belvivia.moss.sdk.model.req.FilePurpose
import com.belvivia.moss.sdk.util.L
import com.xiaojinzi.component.impl.service.service
import java.util.UUID
import share.ContactShareFilesService
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import unnamed.createUploadTask
import unnamed.sendUploadEvent

object ShareFilesUploadHelper {
    /**
     * Keyed by URI; a non-null value means that URI's upload succeeded.
     */
    internal val pendingUploads = mutableMapOf<Uri,Any?>()
    suspend fun uploadShareFiles(uris: ArrayList<Uri>?){
        L.d("uploadShareFiles() uris: ${uris}")
        uris ?: return
        // Clearing earlier entries for these URIs makes a re-shared file count as pending again,
        // so completion waits for its new upload.
        for (i in uris){
            if(pendingUploads.containsKey(i)){
                pendingUploads.remove(i)
            }
        }
        coroutineScope {
            uris.map { uri ->
                async {
                    val fileName = FileUtils.getDisplayName(uri) ?: UUID.randomUUID().toString()
                    L.d("uploadShareFiles() upload uri: ${uri}")
                    sendUploadEvent(
                        task = createUploadTask(uri, fileName, FilePurpose.CHAT),
                        onSuccess = { result ->
                            result.response.fileUrl?.let { fileUrl ->
                                writeUriToCacheFile(
                                    context = MossSdk.context,
                                    uri = uri,
                                    fileName = fileName
                                )?.let{ absolutePath ->
                                    FileCache.writeFileMap(fileUrl, absolutePath)
                                }
                                // The response is stored even if the cache copy returned null;
                                // only a non-null fileUrl reaches this point.
                                pendingUploads[uri] = (result.response)
                                L.d("uploadShareFiles() uri: ${uri}, url: ${fileUrl}")
                                // Every success rechecks the whole batch, so with three URIs only
                                // the last of the three successes calls onUploadCompleted. A
                                // failed upload leaves its entry unset, and that blocks the check.
                                val uploadsOver = uris.all { uri -> pendingUploads[uri] != null }
                                if(uploadsOver){
                                    service<ContactShareFilesService>()?.onUploadCompleted()
                                }
                            }
                        },
                        onFailed = {
                            L.e("Upload failed for uri: ${uri}, error: ${it.error}")
                        }
                    )
                }
            }.awaitAll()
        }

    }
}

/** Copies the content at [uri] into the app cache under [fileName]; its path, or null when it cannot be read. */
private fun writeUriToCacheFile(context: Context, uri: Uri, fileName: String): String? {
    return try {
        // Only the last path segment of fileName is used, so "a/b.jpg" is written to
        // cacheDir/b.jpg, and an existing file of that name is overwritten.
        val target = java.io.File(context.cacheDir, java.io.File(fileName).name)
        context.contentResolver.openInputStream(uri)?.use { input ->
            target.outputStream().use { output -> input.copyTo(output) }
        } ?: return null
        target.absolutePath
    } catch (e: Exception) {
        L.e(e)
        null
    }
}
