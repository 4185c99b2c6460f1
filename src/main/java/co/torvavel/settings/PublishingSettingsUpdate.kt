/*
 * Describes a partial change to publishing settings, where a null field means no change for that
 * input and custom tracks are keyed by name. The nested builder gathers values through chained
 * calls that return the same builder, then build copies them into an immutable instance.
 */
package co.torvavel.settings

import co.torvavel.model.customtrack.CustomTrackName
import kotlinx.serialization.Serializable

@Serializable
data class PublishingSettingsUpdate(
    val camera: Update<CameraPublishingSettingsUpdate>? = null,
    val microphone: Update<MicrophonePublishingSettingsUpdate>? = null,

    val customVideo: Map<CustomTrackName, CustomVideoTrackPublishingSettingsUpdate>? = null,
    val customAudio: Map<CustomTrackName, CustomAudioTrackPublishingSettingsUpdate>? = null,

    val screenVideo: Update<ScreenVideoPublishingSettingsUpdate>? = null,

    ) : Update<PublishingSettingsUpdate> {

    /**
     * Only code in the same module can create a builder, because its constructor is internal.
     */
    class Builder internal constructor() {

        private var camera: Update<CameraPublishingSettingsUpdate>? = null
        private var microphone: Update<MicrophonePublishingSettingsUpdate>? = null

        /**
         * These maps are mutable so that repeated calls can add tracks, and a second call with the
         * same name replaces the earlier settings.
         */
        private val customVideo = hashMapOf<CustomTrackName, CustomVideoTrackPublishingSettingsUpdate>()
        private val customAudio = hashMapOf<CustomTrackName, CustomAudioTrackPublishingSettingsUpdate>()

        fun withCamera(value: Update<CameraPublishingSettingsUpdate>): Builder {
            this.camera = value
            return this
        }

        fun withMicrophone(value: Update<MicrophonePublishingSettingsUpdate>): Builder {
            this.microphone = value
            return this
        }

        /**
         * This Boolean shortcut wraps the flag through StateBoolean.from so that it fits the
         * camera Update slot.
         */
        fun withCamera(enabled: Boolean): Builder {
            camera = StateBoolean.from(enabled)
            return this
        }

        fun withMicrophone(enabled: Boolean): Builder {
            microphone = StateBoolean.from(enabled)
            return this
        }

        fun withCustomAudio(
            name: CustomTrackName,
            settings: CustomAudioTrackPublishingSettingsUpdate
        ): Builder {
            customAudio[name] = settings
            return this
        }

        fun withCustomVideo(
            name: CustomTrackName,
            settings: CustomVideoTrackPublishingSettingsUpdate
        ): Builder {
            customVideo[name] = settings
            return this
        }

        /**
         * toMap snapshots the maps, so later builder calls don't change a built instance; if no
         * custom tracks were added, the fields hold empty maps rather than null.
         */
        fun build() = PublishingSettingsUpdate(
            camera = camera,
            microphone = microphone,
            customVideo = customVideo.toMap(),
            customAudio = customAudio.toMap()
        )
    }
}
