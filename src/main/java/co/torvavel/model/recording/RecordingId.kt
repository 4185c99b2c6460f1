/*
 * Wraps a UUID as a recording identifier, always encoded through RecordingIdSerializer.
 */
package co.torvavel.model.recording

import co.torvavel.util.RecordingIdSerializer
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable(with = RecordingIdSerializer::class)
data class RecordingId(
     val id: UUID
)
