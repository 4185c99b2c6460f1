/*
 * Serializable audio send settings: a channel configuration plus an optional bit rate that
 * defaults to null.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class AudioSendSettings(
    val channelConfig: ChannelConfig,
    val bitRate: Int? = null,
)
