package com.belvivia.moss.base.util

import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.cache.FileCache
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Saves a downloaded voice clip under the app's download folder by its [AudioPlayer] file name and
 * records it in the file cache; the callbacks run on the main thread.
 */
class DownloadCallback(
    private val url: String,
    private val onError: (Exception) -> Unit,
    private val onSuccess: () -> Unit,
) : Callback {
    private val main = Handler(Looper.getMainLooper())

    override fun onFailure(call: Call, e: IOException) {
        main.post { onError(e) }
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            response.use {
                if (!it.isSuccessful) throw IOException("download failed: ${it.code}")
                val body = it.body ?: throw IOException("empty body")
                val file = File(
                    MossSdk.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    AudioPlayer.getAudioFileName(url)
                )
                file.outputStream().use { out -> body.byteStream().copyTo(out) }
                FileCache.writeFileMap(url, file.path)
            }
            main.post { onSuccess() }
        } catch (e: Exception) {
            main.post { onError(e) }
        }
    }
}
