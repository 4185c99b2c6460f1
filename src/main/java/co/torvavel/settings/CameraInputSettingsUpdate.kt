package co.torvavel.settings

import android.annotation.SuppressLint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Update for [CameraInputSettings].
 *
 * Use [Builder] to construct an instance of this class.
 */
@SuppressLint("BuilderSetStyle")
@Serializable
public data class CameraInputSettingsUpdate public constructor(
    @SerialName("isEnabled")
    val isEnabled: Update<out StateBoolean>? = null,
    val settings: Update<VideoMediaTrackSettingsUpdate>? = null
) : Update<CameraInputSettingsUpdate>, StateBoolean {
    /** Builder for [CameraInputSettingsUpdate]. */
    @SuppressLint("BuilderSetStyle", "MissingGetterMatchingBuilder")
    public class Builder internal constructor() {
        /**
         * Stays null until a withEnabled overload runs, so build() then passes null for isEnabled,
         * matching the constructor default. Both overloads write this one field, so the later call
         * replaces the earlier one.
         */
        private var enabled: Update<out StateBoolean>? = null
        /**
         * Likewise null unless withSettings is called; repeated calls keep only the last value.
         */
        private var settings: Update<VideoMediaTrackSettingsUpdate>? = null

        /** Enables or disables camera input */
        public fun withEnabled(value: Update<out StateBoolean>): Builder =
            this.apply { this.enabled = value }

        /** Enables or disables camera input */
        public fun withEnabled(enabled: Boolean): Builder =
            this.apply { this.enabled = StateBoolean.from(enabled) }

        /**
         * The camera input settings.
         */
        public fun withSettings(
            value: Update<VideoMediaTrackSettingsUpdate>
        ): Builder = this.apply { this.settings = value }

        /** Creates the [CameraInputSettingsUpdate]. */
        public fun build(): CameraInputSettingsUpdate = CameraInputSettingsUpdate(
            isEnabled = enabled,
            settings = settings
        )
    }
}
