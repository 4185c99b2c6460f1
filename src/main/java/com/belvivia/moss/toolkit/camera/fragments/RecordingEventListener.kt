/*
 * Receives CameraX video recording events for a CaptureFragment and logs size and duration for
 * each one. On a Finalize that was not canceled, it navigates to the video viewer with the
 * recorded file's details. Non-status events are stored in fragment.recordingState, so later
 * Status events can be logged under that state's name. A Start event switches the fragment UI to
 * its recording state.
 */
package com.belvivia.moss.toolkit.camera.fragments

import androidx.camera.video.VideoRecordEvent
import androidx.core.util.Consumer
import androidx.navigation.fragment.findNavController
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.toolkit.camera.extensions.extractCaptureSize
import com.belvivia.moss.toolkit.camera.extensions.toLogName
import com.belvivia.moss.toolkit.camera.utils.formatFileSize
import com.belvivia.moss.toolkit.camera.utils.getScreenOrientation
import media.ImageSize as MediaSize
import java.util.concurrent.TimeUnit

class RecordingEventListener(val fragment: CaptureFragment): Consumer<VideoRecordEvent> {
    override fun accept(event: VideoRecordEvent) {
        // Events that arrive after the fragment is detached are dropped, which keeps
        // requireContext and findNavController below from throwing.
        if (!fragment.isAdded) return
        val isStatus = event is VideoRecordEvent.Status
        if (!isStatus) fragment.recordingState = event
        // Status events are logged under the last non-status state
        val name = if (isStatus) fragment.recordingState?.toLogName() else event.toLogName()

        if (!isStatus && event is VideoRecordEvent.Start) {
            fragment.showUI(CaptureFragment.UiState.RECORDING)
        }

        val recordingStats = event.recordingStats
        val recorded = formatFileSize(recordingStats.numBytesRecorded)
        val unit = TimeUnit.NANOSECONDS
        // Seconds are truncated: 2,900,000,000 ns of recording is logged as 2second.
        val stats = "$name: recorded ${recorded}MB, in ${unit.toSeconds(recordingStats.recordedDurationNanos)}second"

        L.d("CaptureFragment recording event: " +
                if (event is VideoRecordEvent.Finalize) "$stats\nFile saved to: ${event.outputResults.outputUri}" else stats)

        // A canceled recording still finalizes but skips the viewer, so isRecordingCanceled has to
        // be set before the Finalize event arrives.
        if (event is VideoRecordEvent.Finalize && !fragment.isRecordingCanceled) {
            val context = fragment.requireContext()
            val orientation = getScreenOrientation(context)
            val resolution = fragment.videoCapture?.attachedSurfaceResolution
            // Falls back to 1920 by 1080 when no surface resolution is attached.
            // extractCaptureSize then adjusts the size using isRotated, which CaptureTask set when
            // the recording began.
            val captureSize = if (resolution != null) {
                MediaSize(resolution.width, resolution.height).extractCaptureSize(fragment.isRotated)
            } else {
                MediaSize(1920, 1080).extractCaptureSize(fragment.isRotated)
            }

            L.i("CaptureFragment Recording finished size: $captureSize")
            val navController = fragment.findNavController()
            val finalStats = event.recordingStats
            val uri = event.outputResults.outputUri
            // Duration goes to the viewer in milliseconds: 5,250,000,000 ns becomes 5250, and the
            // viewer offers trimming only from 2000 upward.
            val durationMs = unit.toMillis(finalStats.recordedDurationNanos)
            val fileSize = finalStats.numBytesRecorded
            val formattedSize = formatFileSize(finalStats.numBytesRecorded)
            navController.navigate(
                CaptureFragmentDirections.actionCaptureFragmentToVideoViewerFragment(
                    uri,
                    durationMs,
                    fileSize,
                    formattedSize,
                    orientation,
                    fragment.isRotated,
                    captureSize.width,
                    captureSize.height
                )
            )
        }
    }
}
