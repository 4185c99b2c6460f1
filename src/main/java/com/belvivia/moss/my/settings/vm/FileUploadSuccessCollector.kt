/*
 * Receives an upload result, replaces the selected media's path with the returned file URL, then
 * runs the submit action, so FeedbackSendCoroutine later encodes that URL.
 */
package com.belvivia.moss.my.settings.vm

import com.belvivia.moss.my.settings.FeedbackSubmitAction
import com.belvivia.moss.sdk.model.res.FileUploadRes
import kotlinx.coroutines.flow.FlowCollector

class FileUploadSuccessCollector(private val viewModel: FeedbackVM, private val onUploaded: FeedbackSubmitAction) : FlowCollector<FileUploadRes> {

    override suspend fun emit(value: FileUploadRes) {
        val media = viewModel.selectedMedia
        if (media != null) {
            media.path = value.fileUrl
        }
        // Runs even when no media is selected.
        onUploaded.invoke()
    }
}
