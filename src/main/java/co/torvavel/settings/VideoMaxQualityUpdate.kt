package co.torvavel.settings

import kotlinx.serialization.Serializable

/** An update of the maximum video quality. */
@Serializable
enum class VideoMaxQualityUpdate : Update<VideoMaxQualityUpdate> {
    low,
    medium,
    high,
}
