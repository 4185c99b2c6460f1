/*
 * Turns a failed upload into an Error on uploadState that carries the failure's code and message.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.media_preview.uploader.UploadResult
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState

suspend fun GroupInfoViewModel.uploadErrorCoroutine(event: UploadResult.Failed) {
    this@uploadErrorCoroutine.uploadState.emit(UiState.Error(UiError(event.code, event.message)))
}
