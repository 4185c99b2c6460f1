package co.torvavel.model.customtrack

import co.torvavel.webrtc.CapturerObserver
import java.util.UUID

/**
 * Source of custom video frames.
 *
 * A custom video source must be registered using addCustomVideoTrack()
 * before it can be used.
 */
sealed class CustomVideoSource {

    /**
     * Sealed, so only subclasses in this module can implement these internal hooks.
     */
    internal abstract fun internalInit(trackId: UUID, observer: CapturerObserver)
    internal abstract fun internalRelease()
}
