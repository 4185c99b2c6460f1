/*
 * Holds keyed and unkeyed closeables, both guarded by one lock, plus a volatile closed flag and a
 * helper that closes one resource.
 */
package app.viewmodel3

import androidx.annotation.GuardedBy

class CloseableRegistry {
    private val lock = Any()

    @GuardedBy("lock")
    private val keyedCloseables: MutableMap<String, AutoCloseable> = LinkedHashMap()

    @GuardedBy("lock")
    private val closeables: MutableSet<AutoCloseable> = LinkedHashSet()

    @Volatile
    private var closed = false

    companion object {
        @JvmStatic
        fun closeSafely(closeable: AutoCloseable?) {
            try {
                closeable?.close()
            } catch (e: Exception) {
                // Checked close failures are rethrown unchecked; a null closeable is skipped.
                throw RuntimeException(e)
            }
        }
    }
}
