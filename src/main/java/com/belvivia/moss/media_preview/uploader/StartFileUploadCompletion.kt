/*
 * Runs when an upload flow completes: if the flow ended with an exception, it publishes a
 * Completed status carrying a Failed result with code -1, and then, whatever the outcome, it waits
 * 500 ms and cleans up the task.
 */
package com.belvivia.moss.media_preview.uploader

import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UploadStatus>.startFileUploadCompletion(
    exception: Throwable?,
    uploadId: String,
    service: FileUploadService,
    taskIndex: Int
) {
    L.i("Uploader FileUploadService startFileUpload() onCompletion(), exception: $exception, uploadId: $uploadId")

    if (exception != null) {
        UploadStatusManager.publish(
            UploadStatus.Completed(
                UploadResult.Failed(
                    code = -1,
                    uploadId = uploadId,
                    message = "",
                    error = exception
                )
            )
        )
    }

    // This pause comes before cleanup on both the success path and the failure path.
    delay(500)
    service.cleanupUpload(taskIndex, uploadId)
}
