// Stand-in for io.github.lucksiege:compress (Luban, not on Maven Central): only the members this app calls.
package top.zibin.luban

import java.io.File

/** Result of compressing one image. */
interface o_2 {
    /** Compression failed for [source]. */
    fun a(source: String?, e: Throwable?)

    /** [source] was compressed into [compressFile]. */
    fun b(compressFile: File, source: String)
}
