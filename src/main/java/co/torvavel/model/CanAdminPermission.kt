package co.torvavel.model

import kotlinx.serialization.Serializable

/** A kind of call administration a participant may do. */
@Serializable
enum class CanAdminPermission {
    participants,
    streaming,
    transcription,
}
