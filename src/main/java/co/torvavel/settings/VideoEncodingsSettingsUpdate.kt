/*
 * Carries serializable encoding setting updates, keyed by each VideoMaxQualityUpdate value.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
public data class VideoEncodingsSettingsUpdate(
    val settings: Map<VideoMaxQualityUpdate, VideoEncodingSettingsUpdate>
) : Update<VideoEncodingsSettingsUpdate>
