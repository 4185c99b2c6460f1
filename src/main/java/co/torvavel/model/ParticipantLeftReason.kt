package co.torvavel.model

import kotlinx.serialization.Serializable

/** Why a participant left the call. */
@Serializable
enum class ParticipantLeftReason {
    leftCall,
    hidden,
}
