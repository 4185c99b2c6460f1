package co.torvavel.settings

import kotlinx.serialization.Serializable

/** The maximum quality of the sent video. */
@Serializable
enum class VideoSendSettingsMaxQuality {
    low,
    medium,
    high,
}
