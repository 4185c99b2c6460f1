package com.belvivia.moss.media_preview.uploader

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object UploadStatusManager {
    /**
     * No replay or buffer: collectors see only statuses emitted while subscribed, and tryEmit
     * drops what cannot be delivered at once.
     */
    val statusEvents = MutableSharedFlow<UploadStatus>(0)
    val statuses: SharedFlow<UploadStatus> = statusEvents.asSharedFlow()

    private val flowsById = ConcurrentHashMap<String, MutableSharedFlow<UploadStatus>>()

    fun publish(status: UploadStatus) {
        // Every status goes to the shared stream first, whatever its uploadId.
        statusEvents.tryEmit(status)
        val uploadId = when (status) {
            is UploadStatus.Queued -> null
            is UploadStatus.Preparing -> status.uploadId
            is UploadStatus.Uploading -> status.uploadId
            is UploadStatus.Completed -> when (val result = status.result) {
                is UploadResult.Success -> result.uploadId
                is UploadResult.Failed -> result.uploadId
                is UploadResult.Cancelled -> result.uploadId
            }
        }
        if (uploadId != null) {
            // Statuses for an id nobody has observed yet are dropped; call observeStatus before
            // publishing.
            flowsById[uploadId]?.tryEmit(status)
        }
    }

    fun observeStatus(uploadId: String): SharedFlow<UploadStatus> {
        // One stream per id, created on first observe and never removed.
        val flow = flowsById.getOrPut(uploadId) { MutableSharedFlow(0) }
        return flow.asSharedFlow()
    }
}
