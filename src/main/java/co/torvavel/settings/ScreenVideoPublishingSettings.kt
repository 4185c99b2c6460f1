/*
 * Serializable snapshot of whether screen video is published and with which send settings.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class ScreenVideoPublishingSettings(
    val isPublishing: Boolean,
    val sendSettings: VideoSendSettings
)
