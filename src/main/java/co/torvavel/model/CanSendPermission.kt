package co.torvavel.model

import kotlinx.serialization.Serializable

/** A kind of media a participant may send. */
@Serializable
enum class CanSendPermission {
    camera,
    microphone,
    screenVideo,
    screenAudio,
    customVideo,
    customAudio,
}
