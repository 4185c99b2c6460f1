package co.torvavel.event

import co.torvavel.model.DailyJsonElement
import co.torvavel.model.DailyJsonElementSerializer
import co.torvavel.model.ParticipantId
import co.torvavel.model.transcription.TranscriptionMessageData
import co.torvavel.model.transcription.TranscriptionStatus
import co.torvavel.util.PeerIdSerializer
import kotlinx.serialization.JsonClassDiscriminator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Events received from the underlying platform-native SDK.
 *
 * Each event hands its data to a [DailyEventVisitor] through the [visit] function.
 */
@JsonClassDiscriminator("action")
@Serializable
sealed class DailyEventBase {
    /**
     * The JSON "action" value "transcription-message" selects this class, and rawResponse defaults
     * to null so messages without it still decode.
     */
    @Serializable
    @SerialName("transcription-message")
    data class TranscriptionMessage(
        @Serializable(with = PeerIdSerializer::class)
        val participantId: ParticipantId,
        val text: String,
        val timestamp: String,
        val rawResponse: Map<String, @Serializable(with = DailyJsonElementSerializer::class) DailyJsonElement>? = null,
    ) : DailyEventBase() {
     /**
      * Repackages the fields into one TranscriptionMessageData so the visitor receives a single
      * value.
      */
     override fun visit(visitor: DailyEventVisitor) =
         visitor.onTranscriptionMessage(
             TranscriptionMessageData(
                participantId = participantId,
                text = text,
                timestamp = timestamp,
                rawResponse = rawResponse,
             )
         )
    }

    /**
     * Decoded when "action" is "transcription-started"; only the status is passed on.
     */
    @Serializable
    @SerialName("transcription-started")
    data class TranscriptionStarted(
        val status: TranscriptionStatus,
    ) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) =
            visitor.onTranscriptionStarted(status)
    }

    /**
     * updatedBy may be null, while stoppedByError has no default and must be present.
     */
    @Serializable
    @SerialName("transcription-stopped")
    data class TranscriptionStopped(
        @Serializable(with = PeerIdSerializer::class)
        val updatedBy: ParticipantId?,
        val stoppedByError: Boolean,
    ) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) =
            visitor.onTranscriptionStopped(
                updatedBy = updatedBy,
                stoppedByError = stoppedByError,
            )
    }
}
