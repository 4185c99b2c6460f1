/*
 * Formats a duration in milliseconds as a clock string.
 */
package com.belvivia.moss.toolkit.videotrimmer.utils

import java.util.Formatter
import java.util.Locale

object TimeFormatter {
    fun formatDuration(durationMs: Long): String {
        // The value is cut to whole seconds, so 3725400 ms gives 3725 s, which is 1 h 2 min 5 s
        // and prints "1:02:05". 65000 ms prints "01:05".
        val totalSeconds = (durationMs / 1000).toInt()
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        // The English locale keeps ASCII digits whatever the device locale is.
        val formatter = Formatter(Locale.ENGLISH)
        return if (hours > 0) {
            formatter.format(
                "%d:%02d:%02d", hours, minutes, seconds
            ).toString()
        } else {
            formatter.format("%02d:%02d", minutes, seconds)
                .toString()
        }
    }
}
