/*
 * Reports how one upload ended: success with the server response, or failure with a code, message
 * and cause, or cancellation. Each outcome carries its upload id.
 */
package com.belvivia.moss.media_preview.uploader

import com.belvivia.moss.sdk.model.res.FileUploadRes

sealed class UploadResult {
    data class Success(val uploadId: String, val data: FileUploadRes) : UploadResult() {
        val response: FileUploadRes get() = data
    }
    data class Failed(
        val uploadId: String,
        val code: Int,
        val message: String,
        val error: Throwable
    ) : UploadResult()
    data class Cancelled(val uploadId: String) : UploadResult()
}
