/*
 * Splits the content at an upload request's Uri into chunks, wraps them with the file's name,
 * size, hash and status flow in an UploadTask, and posts single chunks to the server.
 * uploadProgressFlow starts uploadFileCoroutine, which calls createUploadTask2. Nothing runs until
 * that flow is collected.
 */
package com.belvivia.moss.media_preview.uploader

import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.model.res.FileUploadRes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import com.belvivia.moss.sdk.util.L
import java.io.IOException

/**
 * 文件上传仓库
 */
class FileUploadRepository(
    val uploadService: FileUploadService
) {
    val config = UploadConfig()

    /**
     * 创建上传任务(分块)
     * @param uploadRequest 上传请求信息
     * @param fileInfo 文件基础信息
     * @param fileSha256 文件 sha256 值
     */
    fun createUploadTask2(
        uploadRequest: UploadRequest,
        fileInfo: Triple<String, Long, String>,
        fileSha256: String
    ): UploadTask {
        val fileName = fileInfo.first
        val fileSize = fileInfo.second
        val mimeType = fileInfo.third
        // Ceiling division: a 12 MiB file with 5 MiB chunks gives (12 + 5 - 1) / 5 = 3 chunks, the
        // last one partly filled.
        val chunkCount = ((fileSize + config.chunkSize - 1) / config.chunkSize).toInt()
        L.i("Uploader FileUploader createUploadTask() fileName: $fileName, fileSize: $fileSize, mimeType: $mimeType, chunkCount: $chunkCount")

        //分割块
        val chunks = uploadService.contentResolver.openInputStream(uploadRequest.fileUri)?.use { inputStream ->
            ChunkSplitter.splitIntoChunks(inputStream)
        } ?: throw IOException("Failed to open Uri: ${uploadRequest.fileUri}")
        L.i("Uploader FileUploader createUploadTask() chunks: $chunks")

        val statusFlow = UploadStatusManager.observeStatus(uploadRequest.uploadId)

        // A size of zero or less, such as the -1 that parseFileInfo returns when the provider
        // reports no size, is replaced by the sum of the chunk sizes, so the task holds the byte
        // count actually read.
        val actualFileSize = if (fileSize > 0) {
            fileSize;
        } else {
            // 从所有块中计算总大小
            val totalSize = chunks.sumOf { it.chunkSize }
            L.i("Uploader FileUploader createUploadTask() calculated fileSize from chunks: $totalSize")
            totalSize
        }

        return UploadTask(
            uploadId = uploadRequest.uploadId,
            fileUri = uploadRequest.fileUri,
            fileName = fileName,
            fileSize = actualFileSize,
            fileUseType = uploadRequest.fileUseType,
            fileSha256 = fileSha256,
            chunks = chunks,
            statusFlow = statusFlow
        )
    }

    /**
     * 上传文件块
     * @param uploadTask 上传任务
     * @param chunk 文件块
     */
    suspend fun uploadChunk2(uploadTask: UploadTask, chunk: ChunkInfo): ApiResponse<FileUploadRes> {
        L.i("Uploader FileUploader uploadChunk() before uploadChunk chunk: $chunk")
        // Each call sends the whole-file hash, total size, chunk count, use type and name along
        // with this chunk's bytes and info, so the task must come from createUploadTask2 before
        // any chunk is sent.
        val response = UploadInfoRepository.uploadFileBytes(
            fileSha256 = uploadTask.fileSha256,
            fileSize = uploadTask.fileSize.toInt(),
            chunkBytes = chunk.data,
            uploadChunkCount = uploadTask.chunks.size,
            fileUseType = uploadTask.fileUseType,
            fileName = uploadTask.fileName,
            chunkInfo = chunk
        )
        L.i("Uploader FileUploader uploadChunk() after uploadChunk chunk: $chunk")
        L.i("Uploader FileUploader uploadChunk() after response: $response")
        return response
    }

    /** The statuses of one upload, from preparing to its result; the upload runs while collected. */
    fun uploadProgressFlow(request: UploadRequest): Flow<UploadStatus> = channelFlow {
        // channelFlow provides the ProducerScope that uploadFileCoroutine sends into; that
        // coroutine closes the channel itself, which ends the flow.
        uploadFileCoroutine(request, this@FileUploadRepository)
    }
}
