/*
 * Builds and submits a feedback request once any pending log upload has finished, packing the
 * selected media path and the log URL as Base64 text.
 */
package com.belvivia.moss.my.settings.vm

import android.util.Base64
import com.belvivia.moss.sdk.model.req.Feedback
import com.belvivia.moss.sdk.util.L

class FeedbackSendCoroutine(private val viewModel: FeedbackVM, private val feedbackContent: String) {
    suspend operator fun invoke() {
        val imgList = arrayListOf<String>()
        val media = viewModel.selectedMedia
        if (media != null) {
            val filePath = media.path
            if (filePath != null) {
                // The path string's own bytes are encoded, not the file contents; with no media or
                // no path the image list stays empty.
                val base64 = Base64.encodeToString(filePath.encodeToByteArray(), Base64.DEFAULT)
                imgList.add(base64)
            }
        }

        // Wait for log upload to complete before submitting feedback
        L.i("Feedback sendFeedback() start, waiting for log upload...")
        // Suspends until uploadJob completes; with no job the result is null and the log field is
        // left blank.
        val logFileUrl = viewModel.uploadJob?.await()
        L.i("Feedback sendFeedback() logFileUrl: $logFileUrl")

        val logFileUrlBase64 = if (logFileUrl == null) {
            ""
        } else {
            Base64.encodeToString(logFileUrl.encodeToByteArray(), Base64.DEFAULT)
        }
        viewModel.submitFeedback(Feedback(feedbackContent, imgList, logFileUrlBase64))
    }
}
