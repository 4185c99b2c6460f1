package co.torvavel.settings

import co.torvavel.util.UpdateSerializer
import kotlinx.serialization.Serializable

/**
 * Data representing settings updates for a custom video track publishing.
 */
@Serializable
data class CustomVideoTrackPublishingSettingsUpdate internal constructor(
    @Serializable(with = UpdateSerializer::class)
    val isPublishing: Update<StateBoolean>? = null,
    @Serializable(with = UpdateSerializer::class)
    val sendSettings: Update<VideoSendSettingsUpdate>? = null,
) : Update<CustomVideoTrackPublishingSettingsUpdate> {
    /**
     * A builder for [CustomVideoTrackPublishingSettingsUpdate]. Use [CustomVideoTrackPublishingSettingsUpdate.Builder.build] to
     * construct an instance.
     */
    class Builder internal constructor() {
        /**
         * Null until a with... call sets it; build passes null as is, so that field stays unset in
         * the resulting update.
         */
        private var publishing: Update<StateBoolean>? = null
        private var sendSettings: Update<VideoSendSettingsUpdate>? = null

        /**
         * Convert the builder to an instance of [CustomVideoTrackPublishingSettingsUpdate].
         */
        fun build() = CustomVideoTrackPublishingSettingsUpdate(isPublishing = publishing, sendSettings = sendSettings)

        /**
         * Set the publishing status, for example to [Enable] or [Disable].
         */
        fun withPublishing(value: Update<StateBoolean>) = apply {
            this.publishing = value
        }
        
        /**
         * Set the publishing status.
         */
        fun withPublishing(value: Boolean) = apply {
            // Both overloads write the same field, so whichever withPublishing call runs last
            // wins.
            this.publishing = StateBoolean.from(value)
        }

        /**
         * Set the send settings.
         */
        fun withSendSettings(value: Update<VideoSendSettingsUpdate>) = apply {
            // Replaces any earlier send settings rather than merging with them.
            this.sendSettings = value
        }
    }
}
