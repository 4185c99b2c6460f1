package co.torvavel

import co.torvavel.model.customtrack.CustomVideoSource
import co.torvavel.util.EglUtils
import co.torvavel.webrtc.SurfaceTextureHelper
import co.torvavel.webrtc.VideoTrack
import java.util.UUID

/**
 * The resources of one custom video track: the app's source, the video track it feeds and the
 * texture helper of the track. The owner releases the source and disposes the helper.
 */
internal class ScreenVideoTrack(id: UUID, val videoSource: CustomVideoSource) {
    val surfaceTextureHelper: SurfaceTextureHelper =
        SurfaceTextureHelper.create("CustomVideoTrack-$id", EglUtils.eglBase.eglBaseContext)
    private val videoTrack: VideoTrack = CustomVideoTrackCreator(id, videoSource).videoTrack

    fun trackSource(): VideoTrack = videoTrack
}
