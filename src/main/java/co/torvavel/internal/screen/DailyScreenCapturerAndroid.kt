/*
 * Wraps the screen capturer so that a frame repeating the previous timestamp is passed on with a
 * later one. It works from the last distinct timestamp and the clock reading taken when that
 * timestamp arrived.
 */
package co.torvavel.internal.screen

import android.content.Intent
import android.media.projection.MediaProjection
import android.os.SystemClock
import android.util.Log
import co.torvavel.webrtc.ScreenCapturerAndroid
import co.torvavel.webrtc.VideoFrame

internal class DailyScreenCapturerAndroid(
    mediaProjectionPermissionResultData: Intent,
    mediaProjectionCallback: MediaProjection.Callback,
) : ScreenCapturerAndroid(
    mediaProjectionPermissionResultData,
    mediaProjectionCallback
) {
    private val logTag = DailyScreenCapturerAndroid::class.java.simpleName

    /**
     * Starts at a sentinel that a real first frame is not expected to match, so the first frame
     * takes the else branch.
     */
    private var lastTimestampNs = Long.MIN_VALUE

    override fun onFrame(originalFrame: VideoFrame) {
        var frame = originalFrame

        val timestampNs = originalFrame.timestampNs
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        // A repeated frame is re-sent with its timestamp advanced by the time elapsed since it first arrived.
        if (timestampNs == lastTimestampNs) {
            val lastTimestampNs = lastTimestampNs
            // Example: timestamp 1000 is stored at clock 5000 and a repeat arrives at clock 5033,
            // so the new timestamp is 1033; the buffer is reused.
            frame = VideoFrame(
                originalFrame.buffer,
                originalFrame.rotation,
                elapsedRealtimeNanos - baseElapsedNanos + lastTimestampNs
            )
            Log.i(logTag, "Creating a new frame based on the last one, just changing the timestamp.")
        } else {
            lastTimestampNs = timestampNs
            baseElapsedNanos = elapsedRealtimeNanos
        }

        super.onFrame(frame)
    }

    private var baseElapsedNanos = 0L
}
