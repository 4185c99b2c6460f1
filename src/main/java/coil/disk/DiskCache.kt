package coil.disk

import android.os.StatFs
import java.io.Closeable
import kotlinx.coroutines.Dispatchers
import okio.Path
import okio.l0_2
import okio.z_2

interface DiskCache {

    /** Returns a snapshot of the entry matching [key]. */
    fun openSnapshot(key: String): Snapshot?

    /** Returns an editor for the entry matching [key]. */
    fun openEditor(key: String): Editor?

    /** The disk cache's file system. */
    val fileSystem: z_2

    interface Snapshot : Closeable {

        /** The disk location of the entry's data. */
        val data: Path

        /** The disk location of the entry's metadata. */
        val metadata: Path

        /** Returns an editor for this entry. */
        fun G1(): Editor?
    }

    interface Editor {

        /** The disk location of the entry's data. */
        val data: Path

        /** The disk location of the entry's metadata. */
        val metadata: Path

        /** Commits this edit and returns a snapshot of the entry. */
        fun commitAndOpenSnapshot(): Snapshot?

        /** Finishes this edit without returning a snapshot. */
        abstract fun b()
    }

    class Builder {

        @JvmField
        var directory: Path? = null
        @JvmField
        val fileSystem: l0_2 = z_2.a
        @JvmField
        var maxSizePercent = 0.02 // 2% of the disk's total size.
        @JvmField
        val minimumMaxSizeBytes = 10 * 1024 * 1024L // 10MB.
        @JvmField
        val maximumMaxSizeBytes = 250 * 1024 * 1024L // 250MB.
        @JvmField
        var maxSizeBytes = 0L
        @JvmField
        val dispatcher = Dispatchers.IO

        /**
         * Create a new instance of [DiskCache].
         */
        fun build(): g_2 {
            // A directory must be set before build. Without one, this throws
            // IllegalStateException.
            val directory = checkNotNull(directory) { "directory == null" }
            // A positive percentage takes priority, and maxSizeBytes is ignored. The fixed size
            // applies only when maxSizePercent is zero or negative.
            val maxSize = if (maxSizePercent > 0) {
                try {
                    // Creates the directory first because StatFs needs an existing path. On any
                    // failure (for example an unreadable volume), the catch falls back to the 10MB
                    // floor.
                    val stats = StatFs(directory.toFile().apply { mkdir() }.absolutePath)
                    // Total volume bytes times the percentage. At the default 2%, a 64GB volume
                    // gives about 1.3GB, which is then clamped to 250MB. A 256MB volume gives
                    // about 5MB, which is raised to 10MB.
                    val size = maxSizePercent * stats.blockCountLong * stats.blockSizeLong
                    size.toLong().coerceIn(minimumMaxSizeBytes, maximumMaxSizeBytes)
                } catch (e: Exception) {
                    minimumMaxSizeBytes
                }
            } else {
                maxSizeBytes
            }

            return g_2(maxSize, dispatcher, fileSystem, directory)
        }
    }
}
