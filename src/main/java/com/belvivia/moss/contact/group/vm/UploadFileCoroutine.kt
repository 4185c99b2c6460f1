/*
 * Publishes a successful upload's file URL on uploadState. If the response has no URL, it
 * publishes ApiError.NetworkError instead.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.media_preview.uploader.UploadResult
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState

suspend fun GroupInfoViewModel.uploadFileCoroutine(event: UploadResult.Success) {
    event.response.fileUrl?.let { fileUrl ->
        this@uploadFileCoroutine.uploadState.emit(UiState.Success(fileUrl))
    } ?: run {
        this@uploadFileCoroutine.uploadState.emit(UiState.Error(ApiError.NetworkError()))
    }
}
