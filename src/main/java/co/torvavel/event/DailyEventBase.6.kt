package co.torvavel.event

import co.torvavel.model.Participant
import co.torvavel.model.recording.RecordingStatus
import co.torvavel.model.streaming.StreamId
import co.torvavel.settings.PublishingSettings
import co.torvavel.util.StreamIdSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The JSON field "action" picks the subclass by its SerialName, so renaming a SerialName changes
 * which incoming events decode to it.
 */
@Serializable
@JsonClassDiscriminator("action")
sealed class DailyEventBase {

    @Serializable
    @SerialName("participant-updated")
    data class ParticipantUpdated(val participant: Participant) : DailyEventBase() {
        /**
         * Each subclass hands only its payload to its own visitor method.
         */
        override fun visit(visitor: DailyEventVisitor) = visitor.onParticipantUpdated(participant)
    }

    @Serializable
    @SerialName("publishing-updated")
    data class PublishingUpdated(val publishing: PublishingSettings) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) = visitor.onPublishingUpdated(publishing)
    }

    /**
     * StreamId is encoded and decoded through StreamIdSerializer, not a default form.
     */
    @Serializable
    @SerialName("recording-error")
    data class RecordingError(
        @Serializable(with = StreamIdSerializer::class)
        val streamId: StreamId,
        val message: String
    ) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) = visitor.onRecordingError(streamId, message)
    }

    @Serializable
    @SerialName("recording-started")
    data class RecordingStarted(val status: RecordingStatus) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) = visitor.onRecordingStarted(status)
    }

}
