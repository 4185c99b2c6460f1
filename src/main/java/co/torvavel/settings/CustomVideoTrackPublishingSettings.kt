/*
 * Serializable publishing settings for a custom video track, where both fields are required: the
 * publishing flag and its video send settings.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class CustomVideoTrackPublishingSettings internal constructor(
    val isPublishing: Boolean,
    val sendSettings: VideoSendSettings
)
