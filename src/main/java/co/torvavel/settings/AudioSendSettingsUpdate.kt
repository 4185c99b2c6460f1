/*
 * Serializable pair of optional changes to channel configuration and bit rate, each encoded
 * through UpdateSerializer, with a builder that fills the fields one at a time.
 */
package co.torvavel.settings

import co.torvavel.util.UpdateSerializer
import kotlinx.serialization.Serializable

@Serializable
data class AudioSendSettingsUpdate(
    val channelConfig: @Serializable(with = UpdateSerializer::class) Update<ChannelConfigUpdate>? = null,
    val bitRate: @Serializable(with = UpdateSerializer::class) Update<BitRate>? = null,
) : Update<AudioSendSettingsUpdate> {
    /**
     * Any field the builder is not given stays null in the built object.
     */
    class Builder {
        private var channelConfig: Update<ChannelConfigUpdate>? = null
        private var bitRate: Update<BitRate>? = null

        /**
         * Calling a with-method twice keeps only the last value passed.
         */
        fun withChannelConfig(value: Update<ChannelConfigUpdate>) = apply { this.channelConfig = value }
        fun withBitrate(value: Update<BitRate>) = apply { this.bitRate = value }

        fun build() = AudioSendSettingsUpdate(
            channelConfig = channelConfig,
            bitRate = bitRate,
        )
    }
}
