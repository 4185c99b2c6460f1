package co.torvavel.settings.subscription

import kotlinx.serialization.Serializable

/** The maximum quality of received video. */
@Serializable
enum class VideoReceiveSettingsMaxQuality {
    low,
    medium,
    high,
}
