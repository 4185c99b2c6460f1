/*
 * Inserts a MediaStore row into the kind's collection, then streams the file into it on the IO
 * dispatcher. If the copy fails, the row is deleted so no empty entry is left behind.
 */
package com.belvivia.moss.toolkit.camera.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.belvivia.moss.sdk.util.L
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies a captured file into the shared gallery (Pictures or Movies) and returns its content uri,
 * or null when that fails.
 */
object MediaSaver {

    enum class MediaKind(val mimeType: String, val directory: String) {
        IMAGE("image/jpeg", Environment.DIRECTORY_PICTURES),
        VIDEO("video/mp4", Environment.DIRECTORY_MOVIES),
    }

    suspend fun save(context: Context, file: File, kind: MediaKind): Uri? = withContext(Dispatchers.IO) {
        val collection = when (kind) {
            MediaKind.IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            MediaKind.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.MIME_TYPE, kind.mimeType)
            // RELATIVE_PATH exists only from Android 10, so on older versions no folder is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, kind.directory)
            }
        }
        val resolver = context.contentResolver
        val uri = try {
            resolver.insert(collection, values)
        } catch (e: Exception) {
            L.e(e)
            null
        } ?: return@withContext null
        try {
            resolver.openOutputStream(uri)?.use { out ->
                file.inputStream().use { it.copyTo(out) }
            }
            uri
        } catch (e: Exception) {
            L.e(e)
            // Removing the half-written row keeps a failed copy out of the gallery.
            resolver.delete(uri, null, null)
            null
        }
    }

    /**
     * Same call as save under another name.
     */
    suspend fun saveMedia(context: Context, file: File, kind: MediaKind): Uri? = save(context, file, kind)
}
