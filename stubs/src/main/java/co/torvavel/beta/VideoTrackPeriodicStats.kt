// Stand-in for the call SDK's native video statistics types (part of its media engine, not rebuilt): only the members the SDK calls.
package co.torvavel.beta

/** The frame rate and size of a rendered video track over the last stats period. */
data class VideoTrackPeriodicStats(val fps: Float, val width: Int, val height: Int)
