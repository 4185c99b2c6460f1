/*
 * Describes a partial change to microphone input, with an optional enabled flag and optional audio
 * track settings, both serialized through UpdateSerializer. The class is both an Update and a
 * StateBoolean. Its Builder fills fields via chained setters; unset fields stay null in the built
 * instance.
 */
package co.torvavel.settings

import co.torvavel.util.UpdateSerializer
import kotlinx.serialization.Serializable

@Serializable
public data class MicrophoneInputSettingsUpdate(
    @Serializable(with = UpdateSerializer::class)
    public val isEnabled: Update<StateBoolean>? = null,
    @Serializable(with = UpdateSerializer::class)
    public val settings: Update<AudioMediaTrackSettingsUpdate>? = null
) : Update<MicrophoneInputSettingsUpdate>, StateBoolean {

    public class Builder {
        private var isEnabled: Update<StateBoolean>? = null
        private var settings: Update<AudioMediaTrackSettingsUpdate>? = null

        public fun withEnabled(value: Update<StateBoolean>): Builder {
            this.isEnabled = value
            return this
        }

        /**
         * Writes the same isEnabled field as the other withEnabled overload, so the last call
         * wins.
         */
        public fun withEnabled(enabled: Boolean): Builder {
            this.isEnabled = StateBoolean.from(enabled)
            return this
        }

        public fun withSettings(value: Update<AudioMediaTrackSettingsUpdate>): Builder {
            this.settings = value
            return this
        }

        public fun build(): MicrophoneInputSettingsUpdate {
            return MicrophoneInputSettingsUpdate(isEnabled, settings)
        }
    }
}
