package app.image.mapper

import coil.request.Options as w_2

import java.nio.ByteBuffer

/**
 * Convert [ByteArray]s to [ByteBuffer]s by wrapping the [ByteArray].
 */
class ByteArrayToBufferMapper : Mapper<ByteArray, ByteBuffer> {

    override fun map(data: ByteArray, options: w_2): ByteBuffer {
        // wrap makes no copy, so later writes to data show through the buffer.
        return ByteBuffer.wrap(data)
    }
}
