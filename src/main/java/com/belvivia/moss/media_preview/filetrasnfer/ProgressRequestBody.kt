/*
 * Wraps an OkHttp RequestBody so that upload progress can be reported. writeTo sends the wrapped
 * body through a counting ForwardingSink, which calls the listener after each write with the bytes
 * written so far and the total length.
 */
package com.belvivia.moss.media_preview.filetrasnfer

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

open class ProgressRequestBody(
    private val body: RequestBody,
    private val listener: (Long, Long) -> Any?
) : RequestBody() {
    final override fun contentType(): MediaType? {
        return body.contentType()
    }

    final override fun contentLength(): Long {
        return body.contentLength()
    }

    final override fun writeTo(sink: BufferedSink) {
        val progressSink = ProgressSink(sink)
        val bufferedSink: BufferedSink = progressSink.buffer()
        body.writeTo(bufferedSink)
        // Flushing moves bytes still held in the okio buffer into the counting sink, so the last
        // progress call happens before writeTo returns.
        bufferedSink.flush()
    }

    inner class ProgressSink(delegate: BufferedSink) : ForwardingSink(delegate) {
        private var bytesWritten: Long = 0

        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            // The total is -1 when the wrapped body's length is unknown.
            listener.invoke(bytesWritten, body.contentLength())
        }
    }
}
