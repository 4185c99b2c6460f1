package co.torvavel.settings

import android.annotation.SuppressLint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Update for [CameraPublishingSettings].
 *
 * Use [Builder] to construct an instance of this class.
 */
@SuppressLint("BuilderSetStyle")
@Serializable
public data class CameraPublishingSettingsUpdate public constructor(
    @SerialName("isPublishing")
    val isPublishing: Update<out StateBoolean>? = null,
    val sendSettings: Update<VideoSendSettingsUpdate>? = null
) : Update<CameraPublishingSettingsUpdate> {
    /** Builder for [CameraPublishingSettingsUpdate]. */
    @SuppressLint("BuilderSetStyle", "MissingGetterMatchingBuilder")
    public class Builder internal constructor() {
        /**
         * Shared by both withPublishing overloads, so the last call wins. If neither runs, build()
         * passes null for isPublishing, the same as omitting it from the constructor.
         */
        private var publishing: Update<out StateBoolean>? = null
        /**
         * Null unless withSendSettings is called; build() passes it as sendSettings, and a second
         * call overwrites the first.
         */
        private var sendSettings: Update<VideoSendSettingsUpdate>? = null

        /** Start or stop camera publishing. */
        public fun withPublishing(value: Update<out StateBoolean>): Builder =
            this.apply { this.publishing = value }

        /** Start or stop camera publishing. */
        public fun withPublishing(enabled: Boolean): Builder =
            this.apply { this.publishing = StateBoolean.from(enabled) }

        /**
         * Update the camera publishing settings.
         */
        public fun withSendSettings(
            value: Update<VideoSendSettingsUpdate>
        ): Builder = this.apply { this.sendSettings = value }

        /** Creates the [CameraPublishingSettingsUpdate]. */
        public fun build(): CameraPublishingSettingsUpdate = CameraPublishingSettingsUpdate(
            isPublishing = publishing,
            sendSettings = sendSettings
        )
    }
}
