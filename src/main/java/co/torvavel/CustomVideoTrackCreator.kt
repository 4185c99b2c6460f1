package co.torvavel

import co.torvavel.context.CallClientSharedContext
import co.torvavel.model.customtrack.CustomVideoSource
import co.torvavel.webrtc.VideoTrack
import java.util.UUID

/**
 * Builds a video track fed by a custom source, using the shared peer connection factory.
 */
internal class CustomVideoTrackCreator
    (
    id: UUID,
    source: CustomVideoSource,
) {
    val customVideoSource = source
    val videoTrack: VideoTrack
    // The shared factory must already exist; if it is null, construction throws.
    init {
        // Shared peer connection factory
        val factory = CallClientSharedContext.peerConnectionFactory!!

        // Create local video source and video track
        val videoSource = factory.createVideoSource(
            /* isScreencast= */
            false,
            /* alignTimestamps= */
            false,
        )

        // Report the capturer as started right away.
        videoSource.capturerObserver.onCapturerStarted(/* success= */ true)

        // Link the custom video source to this video source's capturer observer.
        val videoCapturerObserver = videoSource.capturerObserver
        // The source receives the track's id and the capturer observer, so the frames it pushes
        // reach this video source.
        source.internalInit(
            id,
            videoCapturerObserver,
        )

        // The track id is the same UUID given to the source, which ties the two together.
        videoTrack = factory.createVideoTrack(id.toString(), videoSource)
    }
}
