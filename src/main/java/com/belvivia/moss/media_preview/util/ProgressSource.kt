/*
 * Forwards reads from an okio Source and, after each read that returns data, passes the listener a
 * percentage plus cumulative and total byte counts.
 */
package com.belvivia.moss.media_preview.util

import okio.Buffer
import okio.ForwardingSource
import okio.Source

class ProgressSource(
    private val source: Source,
    private val contentLength: Long,
    private val listener: ((progress: Int, downloadBytes: Long, totalBytes: Long) -> Unit)?
) : ForwardingSource(source) {
    private var bytesRead = 0L

    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytes = super.read(sink, byteCount)
        if (bytes != -1L) {
            bytesRead += bytes
            // Integer percentage of contentLength; for example, 250 of 1000 bytes gives 25.
            val progress = (bytesRead * 100 / contentLength).toInt()
            listener?.invoke(progress, bytesRead, contentLength)
        }
        return bytes
    }
}
