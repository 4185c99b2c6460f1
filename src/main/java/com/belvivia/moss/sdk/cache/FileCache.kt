/*
 * Maps a remote URL to a local file path or content URI by storing that path as text in a record
 * file named by the SHA-256 hex of the URL, inside the file_cached external files directory.
 * writeFileMap writes records in the background on an IO scope, and getLocalPath reads them back,
 * returning the path only while its target can still be reached. Because writes are launched
 * rather than awaited, a lookup made right after a write may not yet see the record.
 */
package com.belvivia.moss.sdk.cache

import android.net.Uri
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.nostr.data.utils.Sha256Utils
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toHexString
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object FileCache {

    private val cacheDir by lazy {
        MossSdk.getExternalFilesDir("file_cached")
    }

    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun getLocalPath(url: String?): String? {
        return try {
            if (url != null) {
                val record = File(cacheDir, Sha256Utils.digest(url.toByteArray()).toHexString())
                if (record.exists()) {
                    val local = record.readText()
                    // A content URI is checked by opening a stream and closing it at once; any
                    // failure is logged and yields null.
                    if (local.startsWith("content://")) {
                        try {
                            val pfd = MossSdk.app.contentResolver.openInputStream(
                                Uri.parse(local)
                            )
                            pfd?.close()
                            local
                        } catch (e: Exception) {
                            //file not exists
                            L.e(e)
                            null
                        }
                    } else {
                        if (File(local).exists()) {
                            local
                        } else {
                            null
                        }
                    }
                } else null
            } else {
                null
            }
        } catch (error: Exception) {
            L.e("getLocalPath", error)
            null
        }
    }

    fun writeFileMap(url: String?, localPath: String) {
        ioScope.launch {
            try {
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs()
                }

                // A null url throws here and is only logged, so nothing is written.
                val file = File(cacheDir, Sha256Utils.digest(url!!.toByteArray()).toHexString())
                file.writeText(localPath)
            } catch (e: Exception) {
                L.e(e)
            }
        }
    }
}
