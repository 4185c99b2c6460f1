/*
 * Forwards capturer resolution changes to a texture view: it stores the new aspect ratio, notifies
 * any listener the view still holds, then reapplies the ratio.
 */
package co.torvavel.view

import co.torvavel.capture.VideoTrackCapturerToSurface

/**
 * A [VideoTrackCapturerToSurface.Listener] which forward events to a [VideoTextureView] object.
 */
internal class CreateCapturerListener(private val view: VideoTextureView) :
    VideoTrackCapturerToSurface.Listener {

    override fun onResolutionChanged(width: Int, height: Int) {
        view.aspectRatio = createAspectRatio(width, height)
        view.listener.get()?.onResolutionChanged(width, height)
        view.applyAspectRatio()
    }
}
