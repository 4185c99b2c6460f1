package co.torvavel.settings

import kotlinx.serialization.Serializable

/** The channel layout of sent audio. */
@Serializable
enum class ChannelConfig {
    mono,
    stereo,
}
