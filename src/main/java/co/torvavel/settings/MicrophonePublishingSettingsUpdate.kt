package co.torvavel.settings

import kotlinx.serialization.Serializable

/**
 * Microphone publishing settings updates.
 */
@Serializable
public data class MicrophonePublishingSettingsUpdate(
    /** Optionally set whether microphone is being published. */
    val isPublishing: Update<StateBoolean>? = null,

    /** Optionally set audio send settings. */
    val sendSettings: Update<AudioSendSettingsUpdate>? = null,
) : Update<MicrophonePublishingSettingsUpdate> {

    /**
     * Only code in this module can create a Builder.
     */
    public class Builder internal constructor() {
        private var publishing: Update<StateBoolean>? = null

        private var sendSettings: Update<AudioSendSettingsUpdate>? = null

        /**
         * Sets whether microphone is being published.
         */
        public fun withPublishing(value: Update<StateBoolean>): Builder = apply {
            // A later call replaces any earlier value, including one set through the Boolean
            // overload, which routes here.
            this.publishing = value
        }

        /**
         * Overloaded [withPublishing] convenience method Sets whether microphone is being published.
         */
        public fun withPublishing(enabled: Boolean): Builder = withPublishing(StateBoolean.from(enabled))

        /**
         * Set audio send settings.
         */
        public fun withSendSettings(value: Update<AudioSendSettingsUpdate>): Builder = apply {
            this.sendSettings = value
        }

        /**
         * Fields never set stay null, matching the constructor defaults. Each call returns a new
         * update from the current values, so later builder changes don't alter updates already
         * built.
         */
        public fun build(): MicrophonePublishingSettingsUpdate = MicrophonePublishingSettingsUpdate(
            isPublishing = publishing,
            sendSettings = sendSettings,
        )
    }
}
