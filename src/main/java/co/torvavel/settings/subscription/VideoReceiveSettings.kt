/*
 * Holds receive-side video settings, limited to a maximum quality value.
 */
package co.torvavel.settings.subscription

import kotlinx.serialization.Serializable

@Serializable
data class VideoReceiveSettings(
    val maxQuality: VideoReceiveSettingsMaxQuality,
)
