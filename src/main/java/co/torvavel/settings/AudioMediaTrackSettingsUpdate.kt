package co.torvavel.settings

import co.torvavel.util.UpdateSerializer
import kotlinx.serialization.Serializable

/**
 * Partial update object for [AudioMediaTrackSettings].
 *
 * Only properties that you explicitly set will be sent to the call client. Any properties that
 * aren't set will remain unchanged.
 */
@Serializable
public data class AudioMediaTrackSettingsUpdate(
    @Serializable(with = UpdateSerializer::class)
    public val deviceId: Update<Device>? = null,
) : Update<AudioMediaTrackSettingsUpdate> {
    /**
     * Only reachable through code in this module, since the constructor is internal; build()
     * copies whatever was set, so an unset deviceId stays null and is left out of the update.
     */
    public class Builder internal constructor() {
        private var deviceId: Update<Device>? = null

        /**
         * Calling this again replaces the earlier value.
         */
        public fun withDeviceId(value: Update<Device>): Builder = apply {
            deviceId = value
        }

        public fun build(): AudioMediaTrackSettingsUpdate = AudioMediaTrackSettingsUpdate(
            deviceId,
        )
    }
}
