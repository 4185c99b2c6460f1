package com.belvivia.moss.sdk.cache

import com.belvivia.moss.sdk.MossSdk
import java.io.File
import java.security.MessageDigest

/**
 * Returns the API cache file in files/api_cache, named after the MD5 hex of a fixed key.
 */

object ApiCacheFileUtils {

    fun getApiCacheFile(): File {
        val root = File(MossSdk.app.filesDir, "api_cache")
        if (!root.exists()) root.mkdirs()
        // The hash input is constant, so every call returns the same file.
        val hash = MessageDigest.getInstance("MD5")
            .digest("cryptoFinance".toByteArray())
            .joinToString("") { "%02x".format(it) }
        return File(root, "$hash.json")
    }
}
