package com.belvivia.moss.media_preview.uploader

import com.belvivia.moss.sdk.model.res.FileUrlRes
import com.belvivia.moss.sdk.model.res.asFileUploadResponse
import com.belvivia.moss.sdk.model.res.isSuccess
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.channels.ProducerScope
import java.util.concurrent.CancellationException

/**
 * 执行单个文件的上传流程，通过 channel 发送上传状态，结束后关闭 channel
 */
internal suspend fun ProducerScope<UploadStatus>.uploadFileCoroutine(uploadRequest: UploadRequest, repository: FileUploadRepository) {
    // The Uri and upload id are read once so every status sent below carries the same id,
    // including the cancel and failure results.
    val uri = uploadRequest.uri // 文件 Uri
    val uploadId = uploadRequest.uploadId

    try {
        // 通知：准备上传中
        send(UploadStatus.Preparing(uploadId))

        // 获取文件信息
        val fileName2 = uploadRequest.fileName
        val fileInfo = parseFileInfo(uri, repository.uploadService, fileName2)

        // 计算文件 SHA256
        val fileSha256 = uploadFile(uri, repository.uploadService)
        L.i("Uploader uploadFile() uploadRequest: $uploadRequest, fileSha256: $fileSha256")

        // 检查文件是否已在服务端存在
        val fileCheckResponse = UploadInfoRepository.fetchUploadFileInfo(fileSha256)
        L.i("Uploader uploadFile() checkFileExists() fileCheckResponse: $fileCheckResponse")
        // The response data is cast to a nullable type, so a missing body falls through to a full
        // upload instead of throwing here.
        val data = fileCheckResponse.data as FileUrlRes?
        if (data != null && fileCheckResponse.isSuccess()) {
            // 文件已存在，直接返回成功（秒传）
            val result = UploadResult.Success(
                uploadId = uploadId,
                response = data.asFileUploadResponse()
            )
            L.i("Uploader uploadFile() checkFileExists() already sent!")
            // On an already stored file, Completed is the last status sent and the channel is
            // closed before any memory check or chunking happens.
            send(UploadStatus.Completed(result))
            close()
            return
        }

        // 检查内存情况以决定是否分块上传
        val appMemoryInfo = MemoryReader.readAppMemory()
        val fileSizeMB = fileInfo.second.toFloat() / 1024f / 1024f // 字节转 MB
        // The file size is converted to MB to match the available memory figure. For example, a
        // 100 MB file needs more than 200 MB free to go ahead.
        val shouldUploadChunks = appMemoryInfo.available > 2 * fileSizeMB
        L.i("FileUploader MemoryCheck uploadFile() appMemoryInfo: $appMemoryInfo")
        L.i("FileUploader MemoryCheck uploadFile() fileInfo: $fileInfo, fileSizeMB: $fileSizeMB")
        L.i("FileUploader MemoryCheck uploadFile() shouldUploadChunks: $shouldUploadChunks")

        if (shouldUploadChunks) {
            // 创建上传任务
            val uploadTask = repository.createUploadTask2(
                uploadRequest = uploadRequest,
                fileInfo = fileInfo,
                fileSha256 = fileSha256,
            )
            L.i("Uploader uploadFile() uploadTask: $uploadTask")

            // 执行分块上传, 通知：上传中(进度)
            val uploadChunkResponse = uploadRequest.performChunkedUploadWithLimit(
                uploadTask = uploadTask,
                repository = repository,
                onProgress = { progress, representStr -> trySend(UploadStatus.Uploading(uploadId, progress, representStr)) },
            )
            L.i("Uploader uploadFile() performChunkedUploadWithLimit uploadChunkResponse: $uploadChunkResponse")

            // 上传完成, 通知：上传完成
            val result = uploadChunkResponse.toUploadResult(uploadId)
            send(UploadStatus.Completed(result))
            close()
        } else {
            // 内存不足，不执行上传并抛出异常
            throw Exception("Upload failed due to insufficient memory: available ${appMemoryInfo.available}MB, required ${fileSizeMB}MB")
        }

    } catch (e: CancellationException) {
        L.e(e, "Uploader uploadFile() canceled")
        val cancelResult = UploadResult.Cancelled(uploadId)
        // trySend is used here because a suspending send can throw again once the coroutine has
        // been cancelled.
        trySend(UploadStatus.Completed(cancelResult))
        close()
    } catch (e: Exception) {
        L.e(e, "Uploader uploadFile() failed, uploadRequest: $uploadRequest")
        // The failure result always carries -1 and an empty string. Only the exception tells one
        // failure from another.
        val failureResult = UploadResult.Failed(-1, uploadId, "", e)
        trySend(UploadStatus.Completed(failureResult))
        close()
    }
}
