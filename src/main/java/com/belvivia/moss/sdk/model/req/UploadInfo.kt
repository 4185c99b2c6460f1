/*
 * Request data for one file chunk: its index, total count and file hash.
 */
package com.belvivia.moss.sdk.model.req

data class UploadInfo(
    val fileName: String,
    val fileSize: Int,
    val fileHash: String,
    val chunkIndex: Int,
    val totalChunks: Int,
    val filePurpose:String
)
