/*
 * Copies media into public storage from a bitmap, an http(s) URL, a content or android.resource
 * URI, or a local file path. Each entry point turns its input into an okio BufferedSource. On Q
 * and above that source goes to saveViaMediaStore, which returns a content URI string. Below Q it
 * goes to saveToPictures, which writes into Pictures/Velrivel and returns an absolute path, but
 * only after storage permissions are granted, asking for any missing ones through a routed
 * permission screen on an IO coroutine. Results reach onSuccess or onError on the calling thread,
 * an OkHttp callback thread or that coroutine, depending on the path taken.
 */
package com.belvivia.moss.media_preview.util

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.belvivia.moss.base.manager.ActivityStack
import com.belvivia.moss.base.util.FileUtils
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.luck.picture.lib.entity.LocalMedia
import com.xiaojinzi.component.impl.Router
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import okio.Buffer
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLConnection
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * Returns media.c when media.d is non-empty, otherwise media.i when that is non-empty, otherwise
 * media.c.
 */
fun getMediaPath(media: LocalMedia): String {
    if (media.d?.isNotEmpty() == true) return media.c
    if (media.i?.isNotEmpty() == true) return media.i
    return media.c
}

/**
 * Resolves a MIME type only for android.resource URIs whose last path segment parses as an integer
 * resource id; every other URI gives null.
 */
fun getResourceMimeType(uri: Uri): String? {
    if (uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return null
    try {
        val resId = uri.lastPathSegment?.toIntOrNull()
        if (resId != null) {
            val resources = MossSdk.app.resources
            val name = resources.getResourceEntryName(resId)
            // An entry of type drawable or mipmap always maps to "image/png". For raw entries the
            // name suffix decides the type, ignoring case. Any other resource type gives null.
            return when (resources.getResourceTypeName(resId) ?: return null) {
                "drawable", "mipmap" -> "image/png"
                "raw" -> when {
                    name.endsWith(".mp3", true) -> "audio/mpeg"
                    name.endsWith(".mp4", true) -> "video/mp4"
                    else -> "application/octet-stream"
                }
                else -> null
            }
        }
    } catch (e: Exception) {
        // A failed lookup, such as an id unknown to the app resources, is passed to L.e, and the
        // function falls through to return null.
        L.e(e)
    }
    return null
}

/**
 * The bitmap is re-encoded as JPEG at quality 100 and held in memory before writing. On Q and
 * above it goes through MediaStore. On older versions it is written to Pictures/Velrivel once
 * storage permission is granted.
 */
fun saveBitmap(bitmap: Bitmap, context: Context, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit) {
    try {
        // The whole JPEG is held in memory. The same input stream is later read once, on either
        // the synchronous path or the coroutine path.
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        val inputStream = ByteArrayInputStream(outputStream.toByteArray())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The MediaStore display name is a bare UUID; the type comes only from fileType, so
            // the image lands in the Images collection under Pictures/Velrivel.
            val fileName = UUID.randomUUID().toString()
            val fileType = "image/jpeg"
            saveViaMediaStore(fileName, fileType, inputStream.source().buffer(), context.contentResolver).also {
                onSuccess(it)
            }
        } else {
            val permissions = StoragePermissions.getDeniedStoragePermissions()
            if (permissions.isNotEmpty()) {
                // launch returns at once, so this function returns before the save happens. Errors
                // raised inside the coroutine are not seen by the outer catch below.
                CoroutineScope(Dispatchers.IO).launch {
                    val resultCode = Router.with(ActivityStack.getTopActivity()).host("call")
                        .path("/permission")
                        .putStringArray("notGrantedPermissions", permissions)
                        .requestCodeRandom()
                        .resultCodeAwait()
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            // Below Q the name needs its own extension because the file is written
                            // directly, for example "<uuid>.jpeg".
                            val fileName = UUID.randomUUID().toString() + ".jpeg"
                            saveToPictures(fileName, inputStream.source().buffer(), context).also { path ->
                                onSuccess(path)
                            }
                        } catch (e: Exception) {
                            onError(e)
                        }
                    } else {
                        onError(Exception("permission denied"))
                    }
                }
            } else {
                try {
                    val fileName = UUID.randomUUID().toString() + ".jpeg"
                    saveToPictures(fileName, inputStream.source().buffer(), context).also { path ->
                        onSuccess(path)
                    }
                } catch (e: Exception) {
                    onError(e)
                }
            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown; every other synchronous failure, such as a MediaStore insert
        // error, reaches onError.
        if (e is CancellationException) throw e
        e.printStackTrace()
        onError(e)
    }
}

fun saveFile(context: Context, url: String, isImage: Boolean, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit, onProgress: ((progress: Int, downloadBytes: Long, totalBytes: Long) -> Unit)? = null, fileName: String?) {
    // The lowercase prefix test sends both http and https URLs, in any letter case, to the
    // asynchronous OkHttp path.
    if (url.lowercase().startsWith("http")) {
        val httpClient = HttpModule.okHttpClient
        val request = Request.Builder()
            .get()
            .url(url)
            .build()
        // enqueue runs the request on OkHttp's dispatcher; FileSaveCallback handles the body, so
        // nothing below runs for http URLs.
        httpClient.newCall(request).enqueue(
            FileSaveCallback(
            onFailure = onError,
            fileName = fileName,
            isImage = isImage,
            listener = onProgress,
            context = context,
            onSuccess = onSuccess
            )
        )
        return
    }

    try {
        var buffer: BufferedSource? = null
        var fileName = ""
        // Defaults to a wildcard type, which saveViaMediaStore treats as non-media and files under
        // Downloads/Velrivel.
        var fileType: String? = "*/*"
        if (url.startsWith("content://")) {
            val uri = Uri.parse(url)
            val input = MossSdk.app.contentResolver.openInputStream(uri)
            if (input != null) {
                // Content URIs are read fully into an in-memory Buffer. A null stream leaves
                // buffer null, which is reported below as an error.
                buffer = Buffer().write(input.readBytes())
            }
            fileName = FileUtils.getDisplayName(uri) ?: UUID.randomUUID().toString()
            fileType = MossSdk.app.contentResolver.getType(uri) ?: "*/*"
        } else if (url.startsWith(ContentResolver.SCHEME_ANDROID_RESOURCE)) {
            val uri = Uri.parse(url)
            val input = MossSdk.app.contentResolver.openInputStream(uri)
            if (input != null) {
                buffer = Buffer().write(input.readBytes())
            }
            fileName = FileUtils.getDisplayName(uri) ?: UUID.randomUUID().toString()
            // Resource URIs take their type from getResourceMimeType rather than the content
            // resolver, falling back to the wildcard.
            fileType = getResourceMimeType(uri) ?: "*/*"
        } else {
            val file = File(url)
            // File paths are streamed lazily. A missing or unreadable file throws while opening,
            // and the outer catch reports it.
            buffer = file.source().buffer()
            fileName = file.name
            // guessContentTypeFromName works only from the extension and may return null. For
            // example, "/x/photo.png" gives "image/png", which routes to Pictures/Velrivel; an
            // unknown extension routes to Downloads/Velrivel.
            fileType = URLConnection.guessContentTypeFromName(url)
        }
        if (buffer == null) {
            onError(Exception("buffer is null"))
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // onSuccess receives the content URI string returned by the insert.
            saveViaMediaStore(fileName, fileType, buffer, MossSdk.app.contentResolver).also(onSuccess)
        } else {
            val permissions = StoragePermissions.getDeniedStoragePermissions()
            if (permissions.isNotEmpty()) {
                CoroutineScope(Dispatchers.IO).launch {
                    val resultCode = Router.with(ActivityStack.getTopActivity()).host("call")
                        .path("/permission")
                        .putStringArray("notGrantedPermissions", permissions)
                        .requestCodeRandom()
                        .resultCodeAwait()
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            saveToPictures(fileName, buffer, MossSdk.app).also(onSuccess)
                        } catch (e: Exception) {
                            onError(e)
                        }
                    } else {
                        onError(Exception("permission denied"))
                    }
                }
            } else {
                try {
                    saveToPictures(fileName, buffer, MossSdk.app).also(onSuccess)
                } catch (e: Exception) {
                    onError(e)
                }
            }
        }
    } catch (e: Exception) {
        L.e(e)
        onError(e)
    }
}

/**
 * Writes into the public Pictures/Velrivel directory and returns the file's absolute path. The
 * function throws IOException for a name that escapes the directory, and lets write errors
 * propagate to its callers.
 */
@Throws(IOException::class)
fun saveToPictures(fileName: String, source: BufferedSource, context: Context): String {
    // 目标目录：Pictures/Velrivel
    val directory = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
        "Velrivel"
    )

    // 目录不存在则创建
    if (!directory.exists()) {
        // The mkdirs result is not checked; if the directory still does not exist, the
        // FileOutputStream below throws.
        directory.mkdirs()
    }

    // 目标文件路径：Pictures/Velrivel/fileName
    val file = File(directory, fileName)
    // Rejects names that resolve outside the Velrivel directory, such as ones containing "../". The
    // trailing separator stops a sibling like "Velrivel2" from passing the prefix check.
    if (!file.canonicalPath.startsWith(directory.canonicalPath + File.separator)) {
        throw IOException("invalid file name: $fileName")
    }

    // readAll drains the source until it is exhausted. use closes the output stream, but the
    // source is left for the caller.
    FileOutputStream(file).use { output ->
        // 将 source 的内容写入文件
        source.readAll(output.sink())
    }
     // Asks the media scanner to index the new file; the call does not wait, and no completion
     // callback is given.
     MediaScannerConnection.scanFile(context, arrayOf(file.toString()), null, null)
    return file.absolutePath
}

/**
 * Inserts a MediaStore row chosen by MIME prefix and copies the source into it. "image/..." goes
 * to the Images collection and "video/..." to the Video collection, both under Pictures/Velrivel.
 * Any other or null type goes to the Downloads collection under Downloads/Velrivel. For example,
 * "video/mp4" yields a Video URI with relative path Pictures/Velrivel.
 */
fun saveViaMediaStore(displayName: String, mimeType: String?, source: BufferedSource, resolver: ContentResolver): String {
    try {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        }
        val contentUri = when {
            mimeType?.startsWith("image") == true -> {
                contentValues.apply {
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + File.separatorChar + "Velrivel"
                    )
                }
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            mimeType?.startsWith("video") == true -> {
                contentValues.apply {
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + File.separatorChar + "Velrivel"
                    )
                }
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }
            else -> {
                contentValues.apply {
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DOWNLOADS + File.separatorChar + "Velrivel"
                    )
                }
                MediaStore.Downloads.EXTERNAL_CONTENT_URI
            }
        }
        // Returns the inserted content URI as a string. If the insert fails or the write throws,
        // it throws, so the caller reports an error. If the output stream cannot be opened, the
        // URI is still returned but no bytes are written.
        return resolver.insert(contentUri, contentValues)?.apply {
            resolver.openOutputStream(this)?.use { output ->
                source.readAll(output.sink())
            }
        }?.toString() ?: throw IOException("MediaStore insert failed: $displayName")
    } catch (e: Exception) {
        L.e(e)
        // The exception is handed to L.e and then rethrown, so callers still see the failure in
        // their own catch blocks.
        throw e
    }
}
