/*
 * Wraps a UUID as a participant identifier that is serialized through PeerIdSerializer and ordered
 * solely by `UUID.compareTo`.
 */
package co.torvavel.model

import co.torvavel.util.PeerIdSerializer
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable(with = PeerIdSerializer::class)
data class ParticipantId(
    val uuid: UUID,
) : Comparable<ParticipantId> {
    override fun compareTo(other: ParticipantId): Int = uuid.compareTo(other.uuid)
}
