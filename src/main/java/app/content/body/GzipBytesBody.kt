package app.content.body

import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

class GzipBytesBody : aws.smithy.kotlin.runtime.content.d_2.a_2() {

    override fun a(): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        GZIPOutputStream(byteArrayOutputStream)
        throw NullPointerException()
    }
}
