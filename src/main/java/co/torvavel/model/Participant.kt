package co.torvavel.model

import co.torvavel.util.PeerIdSerializer
import kotlinx.serialization.Serializable

/**
 * Describes a participant of the call.
 * @property id A [ParticipantId] representing a participant.
 * @property info An [Info] object with information about the participant.
 * @property media A [Media] object with information about the participant's media.
 */
@Serializable
data class Participant(
    @Serializable(with = PeerIdSerializer::class)
    val id: ParticipantId,
    val info: Info,
    val media: Media? = null,
)
