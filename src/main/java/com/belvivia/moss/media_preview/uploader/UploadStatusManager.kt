/*
 * Broadcasts upload statuses on one shared stream and on per-upload streams keyed by upload id.
 * publish sends each status to the shared stream first, then to the stream for its id, but only if
 * observeStatus has already created that stream. Queued has no id, so it reaches only the shared
 * stream. Per-upload streams stay in the map until they are removed one by one or all cleared.
 */
package com.belvivia.moss.media_preview.uploader

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object UploadStatusManager {
    /**
     * No replay: collectors see only statuses emitted while subscribed; up to 64 statuses wait for
     * slow collectors before tryEmit drops one.
     */
    val statusEvents = MutableSharedFlow<UploadStatus>(0, 64)
    val statuses: SharedFlow<UploadStatus> = statusEvents.asSharedFlow()

    private val flowsById = ConcurrentHashMap<String, MutableSharedFlow<UploadStatus>>()

    fun publish(status: UploadStatus) {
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
            // If no one has observed this id yet, the status is not stored anywhere, and
            // collectors that subscribe later never see it.
            flowsById[uploadId]?.tryEmit(status)
        }
    }

    fun observeStatus(uploadId: String): SharedFlow<UploadStatus> {
        val flow = flowsById.getOrPut(uploadId) { MutableSharedFlow(0, 64) }
        return flow.asSharedFlow()
    }

    /** Forgets the status stream of [uploadId]. */
    fun removeUploadStream(uploadId: String) {
        // After this, statuses published for the id are dropped until observeStatus creates a new
        // stream.
        flowsById.remove(uploadId)
    }

    /** Forgets every status stream. */
    fun clearAllUploadStreams() {
        flowsById.clear()
    }
}
