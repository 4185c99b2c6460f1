/*
 * Describes a partial change to input settings, with optional camera, microphone and screen-video
 * parts, each serialized through UpdateSerializer. The nested Builder collects camera and
 * microphone values through chained setters, and build() copies them into a new instance.
 */
package co.torvavel.settings

import co.torvavel.util.UpdateSerializer
import kotlinx.serialization.Serializable

@Serializable
public data class InputSettingsUpdate(
    @Serializable(with = UpdateSerializer::class)
    public val camera: Update<CameraInputSettingsUpdate>? = null,
    @Serializable(with = UpdateSerializer::class)
    public val microphone: Update<MicrophoneInputSettingsUpdate>? = null,
    @Serializable(with = UpdateSerializer::class)
    public val screenVideo: Update<ScreenVideoInputSettingsUpdate>? = null
) : Update<InputSettingsUpdate> {

    public class Builder {
        private var camera: Update<CameraInputSettingsUpdate>? = null
        private var microphone: Update<MicrophoneInputSettingsUpdate>? = null

        public fun withCamera(value: Update<CameraInputSettingsUpdate>): Builder {
            this.camera = value
            return this
        }

        public fun withMicrophone(value: Update<MicrophoneInputSettingsUpdate>): Builder {
            this.microphone = value
            return this
        }

        /**
         * Both withCamera overloads write the same field, so whichever is called last decides the
         * camera value; this form stores StateBoolean.from(enabled).
         */
        public fun withCamera(enabled: Boolean): Builder {
            this.camera = StateBoolean.from(enabled)
            return this
        }

        public fun withMicrophone(enabled: Boolean): Builder {
            this.microphone = StateBoolean.from(enabled)
            return this
        }

        /**
         * screenVideo is not passed here, so it keeps its null default.
         */
        public fun build(): InputSettingsUpdate {
            return InputSettingsUpdate(camera, microphone)
        }
    }
}
