package co.torvavel.settings

import kotlinx.serialization.Serializable

/** A preset of sent audio quality. */
@Serializable
enum class AudioSendQuality : Update<AudioSendQuality> {
    speech,
    music,
}
