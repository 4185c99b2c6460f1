/*
 * Keeps a per-key disk cache of the square page list and square config, plus an in-memory soft
 * copy of the page list. Every read, write and clear runs on a shared IO coroutine scope, and
 * getSquarePageCache delivers its result on the main thread. A page write goes to a .tmp file that
 * is then renamed, after which older .square files are removed, and a mutex makes page writes run
 * one at a time. clearCache resets the timestamp, drops the memory copy and deletes the
 * directory's files.
 */
package com.belvivia.moss.base.cache

import com.belvivia.moss.base.model.MomentsSquareConfig
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.lang.ref.SoftReference

object MomentsCache {

    const val CONFIG_CACHE_SUFFIX = ".config"
    const val SQUARE_CACHE_SUFFIX = ".square"

    /**
     * Set on the caller's thread by writeSquareConfigCache and reset to 0 by clearCache.
     */
    var configTimestamp = 0L
        set

    /**
     * Soft copy of the last written page list; the garbage collector may clear it, so readers fall
     * back to disk.
     */
    val pageCacheHolder: SoftRefHolder<ArrayList<Any>?> = SoftRefHolder()

    /**
     * SupervisorJob keeps one failed launch from cancelling the other cache jobs sharing this
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Used only by writeSquarePageCache, so concurrent page writes run one after another.
     */
    private val mutex = Mutex()

    init {
        // Starts as an empty soft reference so reads see a miss until a page is written.
        pageCacheHolder.reference = SoftReference(null)
    }

    fun clearCache() {
        // Runs asynchronously, so the caller returns before any file is deleted.
        scope.launch {
            try {
                configTimestamp = 0L

                pageCacheHolder.reference?.clear()
                pageCacheHolder.reference = SoftReference(null)

                val folder = File(getCacheDir())
                if (folder.exists() && folder.isDirectory) {
                    // Only plain files are deleted; subdirectories stay.
                    folder.listFiles()?.forEach { file ->
                        try {
                            if (file.isFile) {
                                file.delete()
                            }
                        } catch (e: Exception) {
                            L.e(e)
                        }
                    }
                }

            } catch (e: Exception) {
                L.e(e)
            }
        }
    }

    fun getCacheDir(): String {
        // One directory per public key, such as filesDir/moments_cache/<pubkey>, created on first
        // use.
        return File(MossSdk.app.filesDir, "/moments_cache/${MossSdk.keys?.pubkey}").run {
            if (!exists()) {
                mkdirs()
            }
            absolutePath
        }
    }

    /**
     * 获取首页缓存
     */
    fun getSquarePageCache(function: (ArrayList<Any>?) -> Unit) {
        scope.launch {
            val cacheHit = pageCacheHolder.reference?.get()
            // An empty in-memory list counts as a miss, so the disk copy is read instead.
            if (!cacheHit.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    function.invoke(cacheHit)
                }
            } else {
                val res = try {
                    val cacheFile = File(getCacheDir()).run {
                        if (exists() && isDirectory) {
                            // The suffix match skips in-progress names such as 1000.square.tmp, so
                            // only renamed files are read.
                            listFiles(SuffixFileFilter(SuffixFileFilter.SQUARE_CACHE))
                                ?.firstOrNull()
                        } else {
                            null
                        }
                    }
                    cacheFile?.let {
                        ObjectInputStream(FileInputStream(it))
                            .use { objectInputStream ->
                                objectInputStream.readObject() as ArrayList<Any>
                            }
                    }
                } catch (e: Exception) {
                    // A missing directory, no .square file or a failed read all give the callback
                    // null.
                    L.e(e)
                    null
                }
                withContext(Dispatchers.Main) {
                    function.invoke(res)
                }
            }
        }
    }

    fun writeSquareConfigCache(cache: MomentsSquareConfig, cacheTimestamp: Long) {
        // The timestamp changes at once, before the background write has started.
        this.configTimestamp = cacheTimestamp
        scope.launch {
            try {
                val cacheDir = File(getCacheDir())
                // CONFIG_TMP matches every .config file, so all earlier config files are deleted
                // and only the new one remains.
                cacheDir.listFiles(SuffixFileFilter(SuffixFileFilter.CONFIG_TMP))
                    ?.forEach {
                        if (it.isFile) {
                            try {
                                it.delete()
                            } catch (e: Exception) {
                                L.e(e)
                            }
                        }
                    }

                // Named from the current time, e.g. 1000.config.
                val writeFile = File(cacheDir, "${System.currentTimeMillis()}$CONFIG_CACHE_SUFFIX")

                ObjectOutputStream(FileOutputStream(writeFile))
                    .let { obj ->
                        obj.use { out ->
                            out.writeObject(cache)
                            out.flush()
                        }
                    }
            } catch (e: Exception) {
                L.e(e)
            }
        }
    }

    fun writeSquarePageCache(
        cacheData: ArrayList<Any>
    ) {
        scope.launch {
            mutex.withLock {
                // The old soft copy is cleared before the new list replaces it, so memory readers
                // see the new data at once.
                pageCacheHolder.reference?.clear()
                pageCacheHolder.reference = SoftReference(null)
                pageCacheHolder.reference = SoftReference(cacheData)
                try {
                    val cacheDir = File(getCacheDir())
                    val timeStamp = System.currentTimeMillis()
                    // Writing under a .tmp name first keeps readers from seeing a half-written
                    // file; e.g. 1000.square.tmp becomes 1000.square after the rename.
                    val writeFile = File(cacheDir, "$timeStamp$SQUARE_CACHE_SUFFIX.tmp")
                    val writeRes = ObjectOutputStream(FileOutputStream(writeFile)).use { obj ->
                        obj.writeObject(cacheData)
                        obj.flush()
                        // The block can only return true; a failed write throws into the outer
                        // catch instead.
                        true
                    }
                    if (writeRes) {
                        val finalFile = File(cacheDir, "$timeStamp$SQUARE_CACHE_SUFFIX")
                        // After a successful rename every other .square file is removed so one
                        // remains; if the rename fails the .tmp file is deleted.
                        if (writeFile.renameTo(finalFile)) {
                            //将其他的square文件都删除
                            cacheDir.listFiles(OtherSquareFileFilter(finalFile))
                                ?.forEach { file ->
                                    if (file.isFile && file.exists()) {
                                        try {
                                            file.delete()
                                        } catch (e: Exception) {
                                            L.e(e)
                                        }
                                    }
                                }
                        } else {
                            try {
                                writeFile.delete()
                            } catch (e: Exception) {
                                L.e(e)
                            }
                        }
                    }
                } catch (e: Exception) {
                    L.e(e)
                }
            }
        }
    }

}
