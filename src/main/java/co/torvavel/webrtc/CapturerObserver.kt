package co.torvavel.webrtc

/** Receives what a video capturer produces: its start, its stop and each captured frame. */
interface CapturerObserver {
    fun onCapturerStarted(success: Boolean)
    fun onCapturerStopped()
    fun onFrameCaptured(frame: VideoFrame)
}
