package co.torvavel.settings

import kotlinx.serialization.Serializable

/** An update of the channel layout of sent audio. */
@Serializable
enum class ChannelConfigUpdate : Update<ChannelConfigUpdate> {
    mono,
    stereo,
}
