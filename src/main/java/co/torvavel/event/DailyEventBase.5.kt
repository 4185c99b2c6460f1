package co.torvavel.event

import co.torvavel.model.Participant
import co.torvavel.model.ParticipantCounts
import co.torvavel.model.ParticipantLeftReason
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@JsonClassDiscriminator("action")
@Serializable
internal sealed class DailyEventBase{
    /**
     * Invoke the corresponding callback on a [DailyEventVisitor], depending of the type of event.
     */
    abstract fun visit(visitor: DailyEventVisitor)

    @SerialName("participant-counts-updated")
    @Serializable
    data class ParticipantCountsUpdated(
        @SerialName("hidden")
        var hiddenParticipants: Int,
        @SerialName("present")
        var presentParticipants: Int
    ) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            // Named arguments keep present and hidden from being swapped, since the fields are
            // declared hidden first.
            visitor.onParticipantCountsUpdated(ParticipantCounts(
                present = presentParticipants,
                hidden = hiddenParticipants
            ))
        }

    }

    @SerialName("participant-joined")
    @Serializable
    data class ParticipantJoined(
        val participant: Participant
    ) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onParticipantJoined(
                participant = participant
            )
        }

    }

    @SerialName("participant-left")
    @Serializable
    data class ParticipantLeft(
        val participant: Participant,
        val leftReason: ParticipantLeftReason
    ) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onParticipantLeft(
                participant = participant,
                reason = leftReason
            )
        }
    }

}
