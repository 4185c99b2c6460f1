/*
 * Runs one file upload from start to finish and reports it as a stream of UploadStatus values. The
 * main function sends Preparing, reads the name, size and type with parseFileInfo, and hashes the
 * content with uploadFile. It then asks the server whether that hash is already stored, and if so
 * reports success without sending any bytes. Otherwise it checks free memory, builds a chunked
 * task through FileUploadRepository, uploads it, and turns the server's answer into a result with
 * toUploadResult. Success, an already-stored file and any caught Exception each end with one
 * Completed status and a closed channel.
 */
package com.belvivia.moss.media_preview.uploader

import com.belvivia.moss.sdk.model.res.FileUrlRes
import com.belvivia.moss.sdk.model.res.asFileUploadResponse
import com.belvivia.moss.sdk.model.res.isSuccess
import com.belvivia.moss.sdk.util.L
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.model.res.FileUploadRes
import kotlinx.coroutines.channels.ProducerScope
import unnamed.MemoryReader
import java.security.MessageDigest
import java.util.concurrent.CancellationException

/**
 * 执行单个文件的上传流程，通过 channel 发送上传状态，结束后关闭 channel
 */
suspend fun ProducerScope<UploadStatus>.uploadFileCoroutine(uploadRequest: UploadRequest, repository: FileUploadRepository) {
    val uri = uploadRequest.fileUri // 文件 Uri
    val uploadId = uploadRequest.uploadId

    try {
        // 通知：准备上传中
        send(UploadStatus.Preparing(uploadId))

        // 获取文件信息
        val fileName2 = uploadRequest.fileName
        // The service is the Context for content resolver lookups; a non-empty given name skips
        // the provider's display name.
        val fileInfo = parseFileInfo(uri, repository.uploadService, fileName2)

        // 计算文件 SHA256
        val fileSha256 = uploadFile(uri, repository.uploadService)
        // Hashing reads the content once in full; createUploadTask2 opens it a second time to
        // split it.
        L.i("Uploader uploadFile() uploadRequest: $uploadRequest, fileSha256: $fileSha256")

        // 检查文件是否已在服务端存在
        val fileCheckResponse = UploadInfoRepository.fetchUploadFileInfo(fileSha256)
        L.i("Uploader uploadFile() checkFileExists() fileCheckResponse: $fileCheckResponse")
        // A non-null body together with a success code means the server already holds content with
        // this hash, so no bytes are sent.
        val data = fileCheckResponse.data as FileUrlRes?
        if (data != null && fileCheckResponse.isSuccess()) {
            // 文件已存在，直接返回成功（秒传）
            val result = UploadResult.Success(
                uploadId = uploadId,
                data = data.asFileUploadResponse()
            )
            L.i("Uploader uploadFile() checkFileExists() already sent!")
            send(UploadStatus.Completed(result))
            // Closing and returning here skips the memory check and the upload.
            close()
            return
        }

        // 检查内存情况以决定是否分块上传
        val appMemoryInfo = MemoryReader.readAppMemory()
        // For example, 20,971,520 bytes is 20.0 MB, so the check below needs an available value
        // above 40. An unknown size of -1 gives a negative value, so the check then passes for any
        // positive available amount.
        val fileSizeMB = fileInfo.second.toFloat() / 1024f / 1024f // 字节转 MB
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
                onProgress = { progress, _ -> trySend(UploadStatus.Uploading(uploadId, progress)) },
            )
            // Progress above is sent with trySend, which does not suspend, so an update is dropped
            // when the channel buffer is full. The final status below uses send, which waits.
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
        // trySend does not suspend, so it can still be called in a cancelled coroutine; if it
        // cannot deliver, the Cancelled status is lost.
        L.e(e, "Uploader uploadFile() canceled")
        val cancelResult = UploadResult.Cancelled(uploadId)
        trySend(UploadStatus.Completed(cancelResult))
        close()
    } catch (e: Exception) {
        L.e(e, "Uploader uploadFile() failed, uploadRequest: $uploadRequest")
        // Code -1 and an empty message mark a failure raised here, including the memory refusal
        // above, rather than one reported by the server.
        val failureResult = UploadResult.Failed(uploadId, -1, "", e)
        trySend(UploadStatus.Completed(failureResult))
        close()
    }
}

/** Name, size in bytes and MIME type of the file at [uri]; [fileName] is used when given. */
fun parseFileInfo(uri: Uri, context: Context, fileName: String?): Triple<String, Long, String> {
    // A given non-empty name takes precedence; -1 marks the size as unknown until some source
    // supplies it.
    var name = fileName
    var size = -1L
    context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            if (name.isNullOrEmpty() && nameIndex >= 0) name = cursor.getString(nameIndex)
            // A null SIZE column leaves the size at -1.
            if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) size = cursor.getLong(sizeIndex)
        }
    }
    if (size < 0 && uri.scheme == "file") {
        // Only file Uris fall back to the file system; File.length returns 0 for a missing file.
        size = uri.path?.let { java.io.File(it).length() } ?: -1L
    }
    val mimeType = context.contentResolver.getType(uri) ?: "application/octet-stream"
    // Name order: given name, provider display name, last path segment, then "file".
    return Triple(name ?: uri.lastPathSegment ?: "file", size, mimeType)
}

/** Hex SHA-256 of the content at [uri]. */
fun uploadFile(uri: Uri, context: Context): String {
    val digest = MessageDigest.getInstance("SHA-256")
    context.contentResolver.openInputStream(uri)?.use { input ->
        val buffer = ByteArray(64 * 1024)
        while (true) {
            // Reads 64 KiB at a time so the file is never held in memory whole; read returns -1 at
            // the end of the stream.
            val read = input.read(buffer)
            if (read < 0) break
            digest.update(buffer, 0, read)
        }
    } ?: throw java.io.IOException("Failed to open Uri: $uri")
    // Each byte becomes two lowercase hex digits, giving a 64-character string.
    return digest.digest().joinToString("") { "%02x".format(it) }
}

/** The final result of a chunked upload from the server's answer. */
fun ApiResponse<FileUploadRes>.toUploadResult(uploadId: String): UploadResult {
    val body = data
    // Only code 0 with a body counts as success; code 0 with a null body becomes Failed carrying
    // code 0.
    return if (code == 0 && body != null) {
        UploadResult.Success(uploadId, body)
    } else {
        UploadResult.Failed(uploadId, code, msg, RuntimeException(msg))
    }
}
