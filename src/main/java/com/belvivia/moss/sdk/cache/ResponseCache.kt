/*
 * Stores HTTP response bodies as files in an external cache subdirectory for the current account
 * pubkey. Each file is named by the SHA-256 hex of the URL plus an extension. Reads and deletes
 * look the name up under each HttpCacheType extension in entries order and use the first file that
 * exists. cleanupCache trims the directory in the background down to the 500 most recently
 * modified files.
 */
package com.belvivia.moss.sdk.cache

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.HttpCacheType
import com.belvivia.moss.sdk.nostr.data.utils.Sha256Utils
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toHexString
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ResponseCache {
    private val cacheTypes by lazy {
        HttpCacheType.entries
    }

    /**
     * The type string becomes the file extension; get finds the entry only if it equals the type
     * of some HttpCacheType.
     */
    fun put(url: String, body: String, type: String) = saveCache(url, body, type)

    fun get(url: String): String? = readCachedBody(url)

    fun remove(url: String) = deleteCache(url)

    fun deleteCache(url: String) {
        try {
            val cacheName = Sha256Utils.digest(url.toByteArray()).toHexString()
            val cacheFile = findCacheFile(0, cacheName)
            cacheFile?.delete()
        } catch (e: Exception) {
            L.e(e)
        }
    }

    fun cleanupCache() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val dir = File(getCacheDir())
                val files = dir.listFiles()
                files?.filter { it.isFile }?.sortedWith(LastModifiedDescComparator())?.let { files ->
                    if (files.size > 500) {
                        val overflow = files.drop(500)
                        overflow.forEach { it.delete() }
                    }
                }
            } catch (e: Exception) {
                L.e(e)
            }
        }
    }

    fun readCachedBody(url: String): String? {
        return try {
            val cacheName = Sha256Utils.digest(url.toByteArray()).toHexString()
            val cacheFile = findCacheFile(0, cacheName)
            if (cacheFile != null && cacheFile.exists()) {
                cacheFile.readText()
            } else null
        } catch (e: Exception) {
            L.e(e)
            null
        }
    }

    fun getCacheDir(): String {
        // Resolved on every read, write and probe, so the pubkey in use at call time decides which
        // directory is used.
        val dir = File(MossSdk.app.externalCacheDir, "/moments_cache/${MossSdk.keys?.pubkey}")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    fun findCacheFile(index: Int, cacheName: String?): File? {
        // Recurses through cacheTypes starting at index; reaching the end returns null, so a name
        // absent under every extension is a miss.
        return if (index == cacheTypes.size) {
            null
        } else {
            val file = File(getCacheDir(), "$cacheName.${cacheTypes[index].type}")
            if (file.exists()) {
                file
            } else findCacheFile(index + 1, cacheName)
        }
    }

    fun saveCache(
        url: String,
        body: String,
        extension: String,
    ) {
        try {
            val dir = getCacheDir()
            val cacheName = Sha256Utils.digest(url.toByteArray()).toHexString()
            val path = File(dir, "${cacheName}.${extension}")
            path.deleteOnExit()
            path.writeText(body)
        } catch (e: Exception) {
            L.e(e)
        }
    }
}
