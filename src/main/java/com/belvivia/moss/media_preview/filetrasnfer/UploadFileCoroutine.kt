/*
 * Uploads a whole file unless the server already holds it, and emits one FileUploadRes to the
 * collector. It hashes the bytes with SHA-256 and asks the server about that hex hash. On code 0
 * it builds a result from the stored URL, path and cover; otherwise it sends the bytes through
 * FileTransferRepository.uploadFile2. Errors are mapped the same way as in the slice upload:
 * rethrown as ApiHttpException while the coroutine is active, and dropped otherwise.
 */
package com.belvivia.moss.media_preview.filetrasnfer

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.FilePurpose
import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.model.res.FileUploadRes
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.nostr.data.utils.Sha256Utils
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toHexString
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

private suspend fun FlowCollector<FileUploadRes>.uploadFileCoroutine(
    bytes: ByteArray,
    purpose: FilePurpose,
    fileName: String
) {
    try {
        val hash = Sha256Utils.digest(bytes)
        val hashStr = hash.toHexString()


        val response = FileTransferRepository.getApiService<ApiService>(MossSdk.baseUrl()).getUploadFileInfo(hashStr)
        L.d("uploadFile() file hash: $hashStr, uploadFileResponse: $response")

        // The synthetic response always carries code 0, so it passes the check below. Its URL,
        // path and cover are null if the lookup returned no data.
        val uploadResponse = if (response.code == 0) {
            ApiResponse<FileUploadRes>(
                code = 0,
                msg = "",
                data = FileUploadRes(
                    0,
                    ArrayList(),
                    "",
                    response.data?.fileUrl,
                    response.data?.filePath,
                    response.data?.cover
                )
            )
        } else {
            FileTransferRepository.uploadFile2(purpose, fileName, bytes, hashStr)
        }

        if (uploadResponse.code != 0) {
            val exception = ApiHttpException(uploadResponse.code, uploadResponse.msg)
            if (currentCoroutineContext().isActive) throw exception
            return
        }

        val data = uploadResponse.data ?: throw ApiHttpException(-1, "data is null")
        emit(data)
    } catch (e: Exception) {
        L.e(e)

        if (e is ApiHttpException && currentCoroutineContext().isActive) {
            throw e
        }

        if (currentCoroutineContext().isActive) {
            // An IOException with the message Canceled, which OkHttp raises for a canceled call,
            // maps to code 0 rather than -1.
            if (e is IOException && e.message == "Canceled") {
                throw ApiHttpException(0, e.toString())
            }
        }

        if (currentCoroutineContext().isActive) {
            throw ApiHttpException(-1, e.toString())
        }
    }
}
