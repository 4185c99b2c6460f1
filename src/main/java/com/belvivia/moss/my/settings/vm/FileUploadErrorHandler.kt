/*
 * Reports a failed file upload by emitting Error, built from the exception's code and message, on
 * the view model's eventChannel, without logging.
 */
package com.belvivia.moss.my.settings.vm

import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.ApiHttpException

class FileUploadErrorHandler(private val viewModel: FeedbackVM) {

    suspend operator fun invoke(error: ApiHttpException) {
        viewModel.eventChannel.emit(UiState.Error(UiError(error.code, error.message)))
    }
}
