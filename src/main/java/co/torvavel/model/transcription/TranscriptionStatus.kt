package co.torvavel.model.transcription

import co.torvavel.model.ParticipantId
import co.torvavel.util.PeerIdSerializer
import kotlinx.serialization.Serializable

/**
 * Snapshot of the transcription session.
 *
 * Reports which transcript is active (`transcriptId`), the `language`, and the `tier` and
 * `model`. [startedBy] is the peer id of the participant who started the session.
 */
@Serializable
data class TranscriptionStatus(
    val transcriptId: String? = null,
    val language: String? = null,
    val tier: String? = null,
    val model: String? = null,
    @Serializable(with = PeerIdSerializer::class)
    val startedBy: ParticipantId? = null,
)
