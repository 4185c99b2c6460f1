/*
 * One slice of a file as produced by ChunkSplitter: its index, byte offset, length and bytes.
 */
package com.belvivia.moss.media_preview.uploader

class ChunkInfo(
    val chunkIndex: Int, // 分片序号 (0, 1, 2...)
    val startOffset: Long, // 分片起始位置
    val chunkSize: Long, // 分片大小(字节)
    val data: ByteArray // 分片数据
) {
    /**
     * Prints only the data length, not the bytes.
     */
    override fun toString(): String {
        return "ChunkInfo(chunkIndex=$chunkIndex, startOffset=$startOffset, chunkSize=$chunkSize, data.size=${data.size})"
    }
}
