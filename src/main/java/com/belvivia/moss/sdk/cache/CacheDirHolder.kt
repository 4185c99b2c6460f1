/*
 * Lazily resolves the app's external cache directory once; Android may return null for it.
 */
package com.belvivia.moss.sdk.cache

import com.belvivia.moss.sdk.MossSdk
import java.io.File

object CacheDirHolder {
    val cacheDirLazy: Lazy<File?> = lazy {
        MossSdk.app.externalCacheDir
    }
}
