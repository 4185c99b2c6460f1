package com.belvivia.moss.toolkit.camera.utils

import java.util.Locale

/**
 * Human readable file sizes: bytes, KB, MB or GB with one decimal, e.g. 1536 gives "1.5 KB".
 */
object FileSizeFormatter {
    fun format(bytes: Long): String {
        if (bytes < 1024) return "$bytes B"
        val units = arrayOf("KB", "MB", "GB")
        var value = bytes / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit])
    }
}

/** Same as [FileSizeFormatter.format]. */
fun formatFileSize(bytes: Long): String = FileSizeFormatter.format(bytes)
