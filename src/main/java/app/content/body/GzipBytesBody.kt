/*
 * A ByteStream.Buffer subclass whose bytes() wraps an in-memory output buffer in a GZIP compressor
 * and then throws NullPointerException, so no byte array is ever returned.
 */
package app.content.body

import aws.smithy.kotlin.runtime.content.ByteStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

class GzipBytesBody : ByteStream.Buffer() {

    override fun bytes(): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        GZIPOutputStream(byteArrayOutputStream)
        throw NullPointerException()
    }
}
