// Stand-in for the call SDK's native video statistics types (part of its media engine, not rebuilt): only the members the SDK calls.
package co.torvavel.beta

/** Receives statistics about a rendered video track. */
interface VideoTrackStatsListener {
    fun onVideoTrackFrameDecoded(details: VideoFrameDetails)
    fun onVideoTrackPeriodicStats(stats: VideoTrackPeriodicStats)
}
