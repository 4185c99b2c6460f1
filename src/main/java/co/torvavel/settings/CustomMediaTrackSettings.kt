/*
 * Serializable settings that carry the custom MediaStreamTrack to use as the media source.
 */
package co.torvavel.settings

import co.torvavel.model.MediaStreamTrack
import kotlinx.serialization.Serializable

@Serializable
data class CustomMediaTrackSettings(
    val customTrack: MediaStreamTrack
)
