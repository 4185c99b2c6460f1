/*
 * Turns a failed feedback request into an error event: it logs the message, then emits Error with
 * the exception's code and message on the view model's eventChannel.
 */
package com.belvivia.moss.my.settings.vm

import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L

class FeedbackErrorHandler(private val viewModel: FeedbackVM) {

    suspend operator fun invoke(error: ApiHttpException) {
        L.i("Feedback feedback catchApiHttpException message: ${error.message}")
        viewModel.eventChannel.emit(UiState.Error(UiError(error.code, error.message)))
    }
}
