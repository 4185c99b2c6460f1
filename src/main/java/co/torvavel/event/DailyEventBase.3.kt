package co.torvavel.event

import co.torvavel.model.livestream.LiveStreamStatus
import co.torvavel.model.streaming.StreamId
import co.torvavel.util.StreamIdSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Base class for Daily events (polymorphic serialization)
 */
@Serializable
@JsonClassDiscriminator("action")
sealed class DailyEventBase {

    /**
     * Each subclass passes its payload to the matching visitor callback, so a new subclass needs a
     * new visitor method.
     */
    abstract fun visit(visitor: DailyEventVisitor)

    /**
     * The SerialName must equal the JSON "action" value; renaming it stops events carrying the old
     * value from decoding.
     */
    @Serializable
    @SerialName("live-stream-started")
    data class LiveStreamStarted(val status: LiveStreamStatus) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onLiveStreamStarted(status)
        }
    }

    /**
     * StreamId goes through StreamIdSerializer here and in the warning and error events, so all
     * three share one wire form.
     */
    @Serializable
    @SerialName("live-stream-stopped")
    data class LiveStreamStopped(@Serializable(with = StreamIdSerializer::class) val streamId: StreamId) :
        DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onLiveStreamStopped(streamId)
        }
    }

    @Serializable
    @SerialName("live-stream-warning")
    data class LiveStreamWarning(
        @Serializable(with = StreamIdSerializer::class) val streamId: StreamId, val message: String
    ) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onLiveStreamWarning(streamId, message)
        }
    }

    @Serializable
    @SerialName("live-stream-error")
    data class LiveStreamError(
        @Serializable(with = StreamIdSerializer::class) val streamId: StreamId, val message: String
    ) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onLiveStreamError(streamId, message)
        }
    }

}
