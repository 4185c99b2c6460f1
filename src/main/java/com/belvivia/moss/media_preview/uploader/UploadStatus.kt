/*
 * Marks the stages of an upload: queued, which has no id, then preparing, uploading with a
 * progress value, and completed with its result.
 */
package com.belvivia.moss.media_preview.uploader

sealed class UploadStatus {
    data object Queued : UploadStatus() {
        override fun toString(): String = "Queued(uploadId=null, queuePosition=0)"
    }
    data class Preparing(val uploadId: String) : UploadStatus()
    data class Uploading(val uploadId: String, val progress: Float) : UploadStatus()
    data class Completed(val result: UploadResult) : UploadStatus()
}
