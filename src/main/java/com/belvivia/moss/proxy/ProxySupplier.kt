/*
 * Supplies one of two objects by kind. Kind 0 gives the env data file in the app cache directory.
 * Any other kind builds a new OkHttpClient with fixed timeouts.
 */
package com.belvivia.moss.proxy

import com.belvivia.moss.sdk.MossSdk
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

private const val ENV_FILE_NAME = "env_data.json"

class ProxySupplier(private val kind: Int): () -> Any {
    override fun invoke(): Any {
        return when(kind) {
            0 -> File(MossSdk.getAppContext().cacheDir, ENV_FILE_NAME)
            else -> {
                OkHttpClient.Builder().apply {
                    connectTimeout(10L, TimeUnit.SECONDS)
                    readTimeout(30L, TimeUnit.SECONDS)
                    writeTimeout(10L, TimeUnit.SECONDS)
                    // callTimeout caps the whole call at 40 seconds, including connecting, reading
                    // and writing.
                    callTimeout(40L, TimeUnit.SECONDS)
                }.build()
            }
        }

    }
}
