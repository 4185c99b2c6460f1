/*
 * Streams a successful HTTP response body into shared storage and reports back through the
 * constructor callbacks: a saved location to onSuccess, any error to onFailure, and byte progress
 * to listener. On Q and above the body goes through ProgressSource into saveViaMediaStore on the
 * OkHttp callback thread. Below Q, storage permissions are checked first; if any are denied, an IO
 * coroutine requests them through the routed permission screen and then calls saveToPictures. The
 * response is closed exactly once, either by onResponse's finally block or, after a hand-off, by
 * that coroutine.
 */
package com.belvivia.moss.media_preview.util

import android.app.Activity
import android.content.Context
import android.os.Build
import com.belvivia.moss.base.manager.ActivityStack
import com.xiaojinzi.component.impl.Router
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okio.buffer
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * When fileName is null a name is built from the current epoch milliseconds, with ".jpg" if
 * isImage is true and ".mp4" otherwise.
 */
class FileSaveCallback(
    private val onFailure: (Throwable) -> Unit,
    private val fileName: String?,
    private val isImage: Boolean,
    private val listener: ((progress: Int, downloadBytes: Long, totalBytes: Long) -> Unit)?,
    private val context: Context,
    private val onSuccess: (String) -> Unit,
): Callback {
    /**
     * Called when no response arrived at all, so there is no body to close; the exception is
     * printed and passed on unchanged.
     */
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        onFailure(e)
    }

    override fun onResponse(call: Call, response: Response) {
        // Set to true once the coroutine owns the response, so the outer finally does not close it
        // while the coroutine may still read the body.
        var handedOff = false
        try {
            response.let use@{
                // Non-2xx responses end here without reading the body; the finally block still
                // closes the response.
                if (!response.isSuccessful) {
                    onFailure(Exception("Response is not successful"))
                    return@use
                }
                val responseBody = response.body ?: run {
                    onFailure(Exception("Response body is null"))
                    return@use
                }

                val contentLength = responseBody.contentLength()
                val source = responseBody.source()
                // For example, a null fileName with isImage false gives "<millis>.mp4". This name
                // becomes the MediaStore display name or the file name under Pictures/Velrivel.
                val count = fileName ?: "${System.currentTimeMillis()}.${if (isImage) "jpg" else "mp4"}"
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The Content-Type header picks the MediaStore collection: "image/..." and
                    // "video/..." go under Pictures/Velrivel, while any other value, or a missing
                    // header, goes to Downloads/Velrivel.
                    val fileType = response.headers["Content-Type"]
                    saveViaMediaStore(count, fileType, ProgressSource(source, contentLength, listener).buffer(), context.contentResolver).also {
                        onSuccess(it)
                    }
                } else {
                    val permissions = StoragePermissions.getDeniedStoragePermissions()
                    if (permissions.isNotEmpty()) {
                        // This must be set before launch; otherwise the finally below could close
                        // the response while the coroutine still reads from source.
                        handedOff = true
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                            // Suspends on the IO thread until the permission screen returns a
                            // result code; only RESULT_OK continues to the save.
                            val resultCode = Router.with(ActivityStack.getTopActivity()).host("call")
                                .path("/permission")
                                .putStringArray("notGrantedPermissions", permissions)
                                .requestCodeRandom()
                                .resultCodeAwait()
                            if (resultCode == Activity.RESULT_OK) {
                                try {
                                    saveToPictures(count, ProgressSource(source, contentLength, listener).buffer(), context).also { path ->
                                        onSuccess(path)
                                    }
                                } catch (e: Exception) {
                                    onFailure(e)
                                }
                            } else {
                                onFailure(Exception("permission denied"))
                            }
                            } finally {
                                // The coroutine now owns the response, so it closes it here
                                // whether the save succeeds, fails or is denied.
                                response.close()
                            }
                        }
                    } else {
                        try {
                            saveToPictures(count, ProgressSource(source, contentLength, listener).buffer(), context).also { path ->
                                onSuccess(path)
                            }
                        } catch (e: Exception) {
                            onFailure(e)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown rather than reported as a save failure.
            if (e is CancellationException) throw e
            e.printStackTrace()
            onFailure(e)
        } finally {
            // Runs on every synchronous path, including the early returns for an unsuccessful
            // response or a null body.
            if (!handedOff) response.close()
        }
    }
}
