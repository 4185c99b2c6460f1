// Stand-in for io.github.lucksiege:compress (Luban, not on Maven Central): only the members this app calls.
package top.zibin.luban

import java.io.File

/** Result of compressing one image. */
interface OnNewCompressListener {
    /** Compression failed for [source]. */
    fun onError(source: String?, e: Throwable?)

    /** [source] was compressed into [compressFile]. */
    fun onSuccess(compressFile: File, source: String)
}
