/*
 * Serializable update to video receive settings. It holds an optional maxQuality update, null by
 * default, and is built directly or through Builder.
 */
package co.torvavel.settings.subscription

import co.torvavel.settings.Update
import co.torvavel.settings.VideoMaxQualityUpdate
import kotlinx.serialization.Serializable

@Serializable
data class VideoReceiveSettingsUpdate(
    val maxQuality: Update<VideoMaxQualityUpdate>? = null
) : Update<VideoReceiveSettingsUpdate> {
    class Builder {
        var maxQuality: Update<VideoMaxQualityUpdate>? = null

        /**
         * Returns the builder itself through apply, so calls can chain into build().
         */
        fun withMaxQuality(value: Update<VideoMaxQualityUpdate>) = apply {
            this.maxQuality = value
        }

        fun build() = VideoReceiveSettingsUpdate(maxQuality)
    }
}
