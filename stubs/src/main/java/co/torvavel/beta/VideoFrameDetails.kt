// Stand-in for the call SDK's native video statistics types (part of its media engine, not rebuilt): only the members the SDK calls.
package co.torvavel.beta

/** The size and capture time of one rendered video frame. */
data class VideoFrameDetails(val width: Int, val height: Int, val timestampNs: Long)
