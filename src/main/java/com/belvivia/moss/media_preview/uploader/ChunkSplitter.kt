/*
 * Reads an InputStream to its end and cuts it into ChunkInfo pieces of at most 5242880 bytes (5
 * MiB), with consecutive indexes and running offsets. All chunks stay in memory at once, and the
 * stream is closed whether reading finishes or throws.
 */
package com.belvivia.moss.media_preview.uploader

import java.io.InputStream

object ChunkSplitter {
    fun splitIntoChunks(inputStream: InputStream): MutableList<ChunkInfo> {
        val chunks = mutableListOf<ChunkInfo>()
        var chunkIndex = 0
        var globalOffset = 0L

        try {
            while (true) {
                val buffer = ByteArray(8192) // 8KB缓冲区
                val outputStream = ArrayList<Byte>()
                var totalRead = 0

                // 精确控制读取到5MB
                while (totalRead < 5242880L) {
                    val read = inputStream.read(
                        buffer, 0,
                        minOf(buffer.size, (5242880L - totalRead).toInt())
                    )
                    if (read == -1) break

                    for (i in 0 until read) {
                        outputStream.add(buffer[i])
                    }
                    totalRead += read
                }

                val chunkData = outputStream.toByteArray()
                // An empty chunk means the stream ended exactly at a chunk boundary. A 12 MiB file
                // gives chunks at offsets 0, 5242880 and 10485760 (the last 2 MiB), then stops. An
                // empty stream gives an empty list.
                if (chunkData.isEmpty()) break

                chunks.add(
                    ChunkInfo(
                        chunkIndex = chunkIndex,
                        startOffset = globalOffset,
                        chunkSize = chunkData.size.toLong(),
                        data = chunkData
                    )
                )

                // 更新状态
                chunkIndex++
                globalOffset += chunkData.size
            }
        } finally {
            // If a read throws, the stream is still closed, the exception propagates and the
            // chunks read so far are dropped.
            inputStream.close()
        }

        return chunks
    }
}
