/*
 * Renders video like its SurfaceViewRenderer parent and tells registered VideoTrackStatsListeners
 * about each frame's rotated size and timestamp. It also sends a frame-rate report about every
 * five seconds. Frame counting happens on the thread that calls onFrame. Listener calls and
 * changes to the listener list are all moved through MainThreadUtil.postOrRun.
 */
package co.torvavel.util

import android.content.Context
import android.os.SystemClock
import co.torvavel.beta.VideoFrameDetails
import co.torvavel.beta.VideoTrackPeriodicStats
import co.torvavel.beta.VideoTrackStatsListener
import co.torvavel.webrtc.SurfaceViewRenderer
import co.torvavel.webrtc.VideoFrame

/**
 * Extends WebRTC's [SurfaceViewRenderer] to report stats about the video being rendered,
 * including periodical [VideoTrackPeriodicStats], to its listeners.
 */
internal class StatsSurfaceViewRenderer(context: Context) :
    SurfaceViewRenderer(context) {
    private val listeners = mutableListOf<VideoTrackStatsListener>()
    /**
     * Start of the current stats window; it stays null until the first frame arrives.
     */
    private var lastFrameNanos: Long? = null
    /**
     * Frames counted since the window started.
     */
    private var frameCount = 0

    companion object {}

    override fun onFrame(frame: VideoFrame) {
        super.onFrame(frame)

        val videoFrameDetails = VideoFrameDetails(frame.rotatedWidth,
            frame.rotatedHeight,
            frame.timestampNs
        )

        // Update periodic stats every 5 seconds
        val statsIntervalNs = 5000000000L
        val currentFrameNanos = SystemClock.elapsedRealtimeNanos()
        // The first frame only starts the window, so it never yields periodic stats.
        if (lastFrameNanos == null) lastFrameNanos = currentFrameNanos

        val lastFrameNanos = lastFrameNanos!!
        val videoTrackPeriodicStats = currentFrameNanos.minus(lastFrameNanos).let { elapsedNanos ->
            if (elapsedNanos > statsIntervalNs) {
                val convNanosToSeconds = 1000000000.0
                // For example, 150 frames over 5.2e9 ns gives 150 / 5.2, about 28.8 fps.
                val currentFps = frameCount / (elapsedNanos / convNanosToSeconds)
                this.lastFrameNanos = currentFrameNanos
                frameCount = 0
                VideoTrackPeriodicStats(currentFps.toFloat(), frame.rotatedWidth, frame.rotatedHeight)
            } else null
        }
        // Counted after the stats check, so the current frame belongs to the new window.
        frameCount++

        MainThreadUtil.postOrRun {
            // Call listeners
            listeners.forEach {
                // The block captures this frame's details and stats as vals, so later frames
                // cannot change what listeners receive.
                it.onVideoTrackFrameDecoded(videoFrameDetails)
                if (videoTrackPeriodicStats != null) {
                    it.onVideoTrackPeriodicStats(videoTrackPeriodicStats)
                }
            }
        }
    }

    /**
     * Add a VideoTrackStatsListener to get periodical stats about the video track being rendered.
     */
    fun addVideoTrackStatsListener(listener: VideoTrackStatsListener) {
        MainThreadUtil.postOrRun {
            listeners.add(listener)
        }
    }

    /**
     * Remove a [VideoTrackStatsListener] previously added.
     */
    fun removeVideoTrackStatsListener(listener: VideoTrackStatsListener) {
        MainThreadUtil.postOrRun {
            listeners.remove(listener)
        }
    }
}
