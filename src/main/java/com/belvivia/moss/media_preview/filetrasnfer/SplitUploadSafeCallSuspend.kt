/*
 * Uploads one slice of a split file and emits the server's result to the collector. The builder's
 * parts go to ApiService.uploadFile, and a nonzero code or missing data becomes an
 * ApiHttpException. While the coroutine is active, every failure is logged and rethrown as an
 * ApiHttpException. When it is no longer active, the error is swallowed and the function returns
 * normally.
 */
package com.belvivia.moss.media_preview.filetrasnfer

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.FileUploadRes
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import okhttp3.MultipartBody

private suspend fun FlowCollector<FileUploadRes>.splitUploadSafeCall(
    index: Int,
    total: Int,
    builder: MultipartBody.Builder
) {
    try {
        // index is zero-based, so index 0 of total 3 logs as slice 1 of 3.
        L.d("uploading slice ${index + 1} of $total")
        val response = FileTransferRepository.getApiService<ApiService>(MossSdk.baseUrl()).uploadFile(builder.build().parts)
        if (response.code != 0) {
            val exception = ApiHttpException(response.code, response.msg)
            if (currentCoroutineContext().isActive) throw exception
            return
        }

        val data = response.data ?: throw ApiHttpException(-1, "data is null")
        emit(data)
    } catch (e: Exception) {
        L.e(e)

        if (e is ApiHttpException && currentCoroutineContext().isActive) {
            throw e
        }

        if (currentCoroutineContext().isActive) {
            // An IOException with the message Canceled, which OkHttp raises for a canceled call,
            // maps to code 0. Any other non-API failure falls through to code -1.
            if (e is IOException && e.message == "Canceled") {
                throw ApiHttpException(0, e.toString())
            }
        }

        if (currentCoroutineContext().isActive) {
            throw ApiHttpException(-1, e.toString())
        }
    }
}
