/*
 * Holds the chunk index, uploaded chunk indices, upload id and the resulting file location;
 * fileUrl can be reassigned.
 */
package com.belvivia.moss.sdk.model.res

data class FileUploadRes(
    val chunkIndex: Int,
    val uploadedChunks: List<Int>,
    val uploadId: String,
    var fileUrl: String?,
    val filePath: String?,
    val cover: String?,
)
