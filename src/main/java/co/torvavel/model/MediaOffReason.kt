package co.torvavel.model

import kotlinx.serialization.Serializable

/** Why a participant's media track is off. */
@Serializable
enum class MediaOffReason {
    user,
    bandwidth,
    sendPermission,
}
