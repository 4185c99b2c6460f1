/*
 * Describes a serializable change to screen video publishing in which both fields default to null.
 * A Builder collects the publishing flag and the send settings, and build copies them into a new
 * update.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class ScreenVideoPublishingSettingsUpdate(
    val isPublishing: Update<StateBoolean>? = null,
    val sendSettings: Update<VideoSendSettingsUpdate>? = null
) : Update<ScreenVideoPublishingSettingsUpdate> {
    class Builder {
        private var isPublishing: Update<StateBoolean>? = null
        private var sendSettings: Update<VideoSendSettingsUpdate>? = null
        

        /**
         * The Boolean is mapped through StateBoolean.from, so true yields the Enable singleton and
         * false yields Disable.
         */
        fun withPublishing(enabled: Boolean) = apply {
            this.isPublishing = StateBoolean.from(value = enabled)
        }

        fun withPublishing(value: Update<StateBoolean>) = apply {
            this.isPublishing = value
        }
        fun withSendSettings(value: Update<VideoSendSettingsUpdate>) = apply {
            this.sendSettings = value
        }
        
        fun build() = ScreenVideoPublishingSettingsUpdate(
            this.isPublishing,
this.sendSettings
        )
    }
}
