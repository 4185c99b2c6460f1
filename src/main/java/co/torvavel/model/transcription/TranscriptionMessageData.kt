/*
 * Holds one transcription message: the speaking participant, the text and timestamp as strings,
 * and an optional map of raw response fields, each field decoded through its own serializer.
 */
package co.torvavel.model.transcription

import co.torvavel.model.DailyJsonElement
import co.torvavel.model.DailyJsonElementSerializer
import co.torvavel.model.ParticipantId
import co.torvavel.util.PeerIdSerializer
import kotlinx.serialization.Serializable

@Serializable
data class TranscriptionMessageData(
    @Serializable(with = PeerIdSerializer::class) val participantId: ParticipantId,
    val text: String,
    val timestamp: String,
    val rawResponse: Map<String, @Serializable(with = DailyJsonElementSerializer::class) DailyJsonElement>?
)
