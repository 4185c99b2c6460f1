/*
 * Serializable partial update of a custom audio track's publishing state and send settings, where
 * a null field means that part is left unchanged. Because the constructor is internal, code
 * outside the module fills the nested Builder in any order and then calls build.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class CustomAudioTrackPublishingSettingsUpdate internal constructor(
    val isPublishing: Update<StateBoolean>? = null,
    val sendSettings: Update<AudioSendSettingsUpdate>? = null
) : Update<CustomAudioTrackPublishingSettingsUpdate> {

    /**
     * A builder for [CustomAudioTrackPublishingSettingsUpdate].
     */
    class Builder {
        private var isPublishing: Update<StateBoolean>? = null
        private var sendSettings: Update<AudioSendSettingsUpdate>? = null

        fun withPublishing(value: Update<StateBoolean>) = apply {
            isPublishing = value
        }

        /**
         * Converts the plain Boolean through StateBoolean.from; calling either overload again
         * replaces the earlier value.
         */
        fun withPublishing(value: Boolean) = apply {
            isPublishing = StateBoolean.from(value)
        }

        fun withSendSettings(value: Update<AudioSendSettingsUpdate>) = apply {
            sendSettings = value
        }

        fun build() =
            CustomAudioTrackPublishingSettingsUpdate(
                isPublishing = isPublishing,
                sendSettings = sendSettings,
            )
    }
}
