package co.torvavel.model

import co.torvavel.util.PeerIdSerializer
import kotlinx.serialization.Serializable

/**
 * Keys of all are serialized with PeerIdSerializer.
 */
@Serializable
data class Participants(
    /**
     * Includes all information about the local participant.
     */
    val local: Participant,

    /**
     * Participants keyed by participant ID.
     */
    val all: Map<@Serializable(with = PeerIdSerializer::class) ParticipantId, Participant>
)
