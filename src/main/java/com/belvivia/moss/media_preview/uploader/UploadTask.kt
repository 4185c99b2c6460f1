/*
 * Holds a prepared upload: the file's source, name, size and SHA-256 hash, its purpose, its chunk
 * list, and the status stream to watch.
 */
package com.belvivia.moss.media_preview.uploader

import android.net.Uri
import com.belvivia.moss.sdk.model.req.FilePurpose
import kotlinx.coroutines.flow.SharedFlow

data class UploadTask(
    val uploadId: String,
    val fileUri: Uri,
    val fileName: String,
    val fileSize: Long,
    val fileUseType: FilePurpose,
    val fileSha256: String,
    val chunks: List<ChunkInfo>,
    val statusFlow: SharedFlow<UploadStatus>,
)
