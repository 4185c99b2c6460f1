/*
 * Uploads a whole file in one multipart request and exposes the result as a Flow. uploadFileFlow
 * wraps uploadFile2 in a flow that runs on Dispatchers.IO and turns a failed response into
 * ApiHttpException. uploadFile2 builds two parts: the raw bytes as an octet-stream "file" part
 * wrapped in ProgressRequestBody, and a JSON "uploadInfo" part. The size limit is read from the
 * remote chat config.
 */
package com.belvivia.moss.media_preview.filetrasnfer

import com.belvivia.moss.sdk.model.req.FilePurpose
import com.belvivia.moss.sdk.model.req.UploadInfo
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.RemoteConfigUtils
import com.belvivia.moss.sdk.util.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MultipartBody
import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.model.res.FileUploadRes
import com.belvivia.moss.sdk.net.http.ApiHttpException

object FileTransferRepository : BaseRepository<ApiService>() {
    // 文件 multipart 形式
    suspend fun uploadFile2(
        bucket: FilePurpose,
        fileName: String,
        byteArray: ByteArray,
        progressId: String?
    ): ApiResponse<FileUploadRes> {
        // 创建原始请求体（严格保持原始MIME类型）
        val originalRequestBody = byteArray.toRequestBody(
            "application/octet-stream".toMediaType()
        )

        // 包装进度监听（确保不影响原始请求体）
        val progressRequest = ProgressRequestBody(originalRequestBody) { _, _ ->
        }

        // Same argument order as UploadInfoRepository.uploadFileBytes, so the file goes out as
        // chunk index 0 of a count of 1; the purpose is lowercased, e.g. FilePurpose.CHAT becomes
        // "chat".
        val uploadInfo = UploadInfo(
            fileName,
            byteArray.size,
            progressId ?: "",
            0,
            1,
            bucket.name.lowercase(),
        )
        // 构建复合请求体（保持文件部分请求体独立）
        val multipart = MultipartBody.Builder()
        multipart.addFormDataPart("file", fileName, progressRequest) // 使用包装后的请求体
        multipart.addFormDataPart("uploadInfo", toJson(uploadInfo))
        // The API takes the list of built parts rather than the MultipartBody itself.
        return getApiService().uploadFile(multipart.build().parts)
    }

    // 限制文件大小
    fun getMaxUploadSizeMb(): Int {
        // Read from remote config on every call; nothing is cached here.
        return RemoteConfigUtils.getChatConfig().maxMbOfMsgFile
    }

    fun maxFileSizeMb(): Int = getMaxUploadSizeMb()
    fun uploadFileFlow(
        bucket: FilePurpose,
        fileName: String,
        byteArray: ByteArray,
    ): Flow<FileUploadRes> {
        L.d("uploadFile() bucket: $bucket, fileName: $fileName, byteArray: ${byteArray.size}, progressEmitter: null, isIgnoreCheck: false")
        // Cold flow: nothing is sent until it is collected, and each collection uploads the bytes
        // again.
        return flow {
            val response = uploadFile2(bucket, fileName, byteArray, null)
            // Code 0 is success; any other code becomes ApiHttpException carrying the server's
            // code and message.
            if (response.code != 0) {
                throw ApiHttpException(response.code, response.msg)
            }
            // A success response with null data still fails, with code -1.
            emit(response.data ?: throw ApiHttpException(-1, "data is null"))
        }.flowOn(Dispatchers.IO)
    }
}
