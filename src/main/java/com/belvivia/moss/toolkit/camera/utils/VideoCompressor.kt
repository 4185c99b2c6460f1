package com.belvivia.moss.toolkit.camera.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.core.net.toFile
import com.belvivia.moss.sdk.util.L
import model.CompressionResult

/**
 * Prepares a recorded video for sending. There is no video encoder in this build, so every video
 * is passed on as recorded: onStart, then onOriginal with its uri and a final progress of 100.
 * A file that cannot be read ends in onError.
 */
object VideoCompressor {

    fun compress(
        context: Context,
        uri: Uri,
        fileSize: Long,
        onStart: (Any?) -> Unit,
        onSuccess: (CompressionResult) -> Unit,
        onError: (Exception) -> Unit,
        onOriginal: (Uri) -> Unit,
        onProgress: (Any?) -> Unit,
    ) {
        onStart(null)
        try {
            val file = uri.toFile()
            if (!file.exists()) {
                throw IllegalStateException("video file missing: $uri")
            }
            val duration = MediaMetadataRetriever().run {
                try {
                    setDataSource(context, uri)
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
                } finally {
                    release()
                }
            }
            L.d("VideoCompressor keep original: $uri, size: $fileSize, duration: $duration")
            onProgress(100)
            onOriginal(uri)
        } catch (e: Exception) {
            L.e(e)
            onError(e)
        }
    }
}
