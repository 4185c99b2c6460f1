/*
 * Network calls for chunked uploads: looking up server info for an upload key, and posting one
 * chunk as a multipart request. uploadFileBytes sends the chunk bytes as the octet-stream "file"
 * part. With them goes a JSON uploadInfo carrying the file name, total size, SHA-256, the chunk's
 * index, the total chunk count and the lowercased purpose; the third of three chunks sends index
 * 2, count 3.
 */
package com.belvivia.moss.media_preview.uploader

import com.belvivia.moss.media_preview.filetrasnfer.ApiService
import com.belvivia.moss.sdk.model.req.FilePurpose
import com.belvivia.moss.sdk.model.req.UploadInfo
import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.model.res.FileUploadRes
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.util.toJson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

object UploadInfoRepository : BaseRepository<ApiService>() {

    /**
     * Returns the service result as is; no code check happens here.
     */
    suspend fun fetchUploadFileInfo(key: String) = getApiService().getUploadFileInfo(key)

    /** Sends one chunk of a file (multipart "file" plus its "uploadInfo"). */
    suspend fun uploadFileBytes(
        fileSha256: String,
        fileSize: Int,
        chunkBytes: ByteArray,
        uploadChunkCount: Int,
        fileUseType: FilePurpose,
        fileName: String,
        chunkInfo: ChunkInfo
    ): ApiResponse<FileUploadRes> {
        val uploadInfo = UploadInfo(
            fileName,
            fileSize,
            fileSha256,
            chunkInfo.chunkIndex,
            uploadChunkCount,
            fileUseType.name.lowercase(),
        )
        val body = chunkBytes.toRequestBody("application/octet-stream".toMediaType())
        val multipart = MultipartBody.Builder()
        multipart.addFormDataPart("file", fileName, body)
        multipart.addFormDataPart("uploadInfo", toJson(uploadInfo))
        // The response is returned unchecked, so callers must test its code and data.
        return getApiService().uploadFile(multipart.build().parts)
    }
}
