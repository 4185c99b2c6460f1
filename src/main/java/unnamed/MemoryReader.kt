/*
 * Builds an AppMemoryInfo snapshot from the JVM Runtime, converting byte counts to whole
 * megabytes.
 */
package unnamed

import kotlin.math.roundToInt

object MemoryReader {

    fun readAppMemory(): AppMemoryInfo {
        val runtime = Runtime.getRuntime()
        // Integer division truncates; for example, 1.9 MB counts as 1.
        val maxMemoryMB = (runtime.maxMemory() / (1024 * 1024)).toInt()
        val totalMemoryMB = (runtime.totalMemory() / (1024 * 1024)).toInt()
        val freeMemoryMB = (runtime.freeMemory() / (1024 * 1024)).toInt()
        // Used memory is the allocated heap minus its free part, taken from the already truncated
        // MB values.
        val usedMemoryMB = totalMemoryMB - freeMemoryMB


        // Usage is used over max as a rounded percent; e.g. 128 used of 512 max gives 25.
        return AppMemoryInfo(
            used = usedMemoryMB,
            max = maxMemoryMB,
            available = maxMemoryMB - usedMemoryMB, // Rough estimate
            allocated = totalMemoryMB,
            usage = ((usedMemoryMB.toDouble() / maxMemoryMB) * 100).roundToInt()
        )
    }
}
