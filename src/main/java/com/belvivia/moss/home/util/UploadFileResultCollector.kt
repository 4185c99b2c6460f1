/*
 * UploadFileJob calls this for each upload success, and it forwards only the success's response
 * field to the callback dispatcher.
 */
package com.belvivia.moss.home.util

import androidx.compose.runtime.CallbackDispatcher
import com.belvivia.moss.media_preview.uploader.UploadResult

/**
 * 上传成功后，把服务端返回的文件信息交给回调
 */
class UploadFileResultCollector(
    private val onUploaded: CallbackDispatcher
) : suspend (UploadResult.Success) -> Unit {

    override suspend operator fun invoke(uploadState: UploadResult.Success) {
        val response = uploadState.response
        onUploaded.invoke(response)
    }
}
