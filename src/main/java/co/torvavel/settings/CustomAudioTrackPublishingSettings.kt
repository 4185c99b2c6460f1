/*
 * Serializable pair of a publishing flag and the audio send settings that go with it.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class CustomAudioTrackPublishingSettings(
    val isPublishing: Boolean,
    val sendSettings: co.torvavel.settings.AudioSendSettings,
)
