/*
 * Holds audio and video subscription settings for the microphone, camera, screen audio and screen
 * video, plus per-name maps for custom tracks, serializable with kotlinx.serialization.
 */
package co.torvavel.settings.subscription

import co.torvavel.model.customtrack.CustomTrackName
import co.torvavel.util.CustomTrackNameSerializer
import kotlinx.serialization.Serializable

/**
 * Custom map keys are encoded with CustomTrackNameSerializer, and audio and video sit in separate
 * maps, so one track name can have both.
 */
@Serializable
data class MediaSubscriptionSettings(
    val microphone: AudioSubscriptionSettings,
    val camera: VideoSubscriptionSettings,
    val screenAudio: AudioSubscriptionSettings,
    val screenVideo: VideoSubscriptionSettings,
    val customAudio: Map<@Serializable(with = CustomTrackNameSerializer::class) CustomTrackName, AudioSubscriptionSettings>,
    val customVideo: Map<@Serializable(with = CustomTrackNameSerializer::class) CustomTrackName, VideoSubscriptionSettings>
)
