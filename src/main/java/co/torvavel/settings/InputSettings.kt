/*
 * Serializable bundle of input settings that groups camera, microphone and screen video settings
 * with maps of custom video and audio tracks.
 */
package co.torvavel.settings

import co.torvavel.model.customtrack.CustomTrackName
import co.torvavel.util.CustomTrackNameSerializer
import kotlinx.serialization.Serializable

@Serializable
data class InputSettings(
    var camera: CameraInputSettings,
    var microphone: MicrophoneInputSettings,
    var customVideo: Map<@Serializable(with = CustomTrackNameSerializer::class) CustomTrackName, CustomTrackInputSettings>,
    var customAudio: Map<@Serializable(with = CustomTrackNameSerializer::class) CustomTrackName, CustomTrackInputSettings>,
    var screenVideo: ScreenVideoInputSettings,
)
