package app.image.mapper

import coil.request.Options

import java.nio.ByteBuffer

/**
 * Convert [ByteArray]s to [ByteBuffer]s by wrapping the [ByteArray].
 */
class ByteArrayToBufferMapper : Mapper<ByteArray, ByteBuffer> {

    override fun map(data: ByteArray, options: Options): ByteBuffer {
        // wrap makes no copy, so later writes to data show through the buffer.
        return ByteBuffer.wrap(data)
    }
}
