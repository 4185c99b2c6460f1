// Stand-in for androidx.camera (CameraX, not on Maven Central; a device engine): only the members this app calls.
package androidx.camera.video

import android.net.Uri

/** Progress of a recording: started, running, finalized. */
open class VideoRecordEvent internal constructor(
    val outputOptions: FileOutputOptions,
    val recordingStats: RecordingStats,
) {
    class Start internal constructor(outputOptions: FileOutputOptions, recordingStats: RecordingStats) :
        VideoRecordEvent(outputOptions, recordingStats)

    class Status internal constructor(outputOptions: FileOutputOptions, recordingStats: RecordingStats) :
        VideoRecordEvent(outputOptions, recordingStats)

    class Finalize internal constructor(
        outputOptions: FileOutputOptions,
        recordingStats: RecordingStats,
        val outputResults: OutputResults,
        val error: Int,
        val cause: Throwable?,
    ) : VideoRecordEvent(outputOptions, recordingStats) {
        fun hasError(): Boolean = error != ERROR_NONE

        companion object {
            const val ERROR_NONE = 0
            const val ERROR_UNKNOWN = 1
        }
    }
}

/** Time and bytes recorded so far. */
class RecordingStats internal constructor(val recordedDurationNanos: Long, val numBytesRecorded: Long)

/** Where the finished recording is. */
class OutputResults internal constructor(val outputUri: Uri)
