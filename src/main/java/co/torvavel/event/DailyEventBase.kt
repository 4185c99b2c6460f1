/*
 * Turns JSON event objects into typed values and dispatches them to a visitor. Decoding through
 * the sealed class serializer reads the "action" field and picks the subclass whose SerialName
 * matches. It then fills that subclass's fields: properties with defaults may be absent from the
 * JSON, and the rest are required. A caller then calls visit on the decoded value, and every
 * subclass forwards its fields, sometimes regrouped into a model object, to the one
 * DailyEventVisitor callback for that event. The instances share no state, and visit only reads
 * them.
 */
package co.torvavel.event

import co.torvavel.model.AvailableDevices
import co.torvavel.model.CallConfiguration
import co.torvavel.model.CallState
import co.torvavel.model.DailyJsonElement
import co.torvavel.model.DailyJsonElementSerializer
import co.torvavel.model.DetailedNetworkStats
import co.torvavel.model.NetworkConnectionEventType
import co.torvavel.model.NetworkConnectionStatusUpdate
import co.torvavel.model.NetworkConnectionType
import co.torvavel.model.NetworkStats
import co.torvavel.model.Participant
import co.torvavel.model.ParticipantCounts
import co.torvavel.model.ParticipantId
import co.torvavel.model.ParticipantLeftReason
import co.torvavel.model.RequestError
import co.torvavel.model.RequestId
import co.torvavel.model.Threshold
import co.torvavel.model.livestream.LiveStreamStatus
import co.torvavel.model.recording.RecordingStatus
import co.torvavel.model.streaming.StreamId
import co.torvavel.model.transcription.TranscriptionMessageData
import co.torvavel.model.transcription.TranscriptionStatus
import co.torvavel.settings.InputSettings
import co.torvavel.settings.PublishingSettings
import co.torvavel.settings.subscription.MediaSubscriptionSettings
import co.torvavel.settings.subscription.SubscriptionProfile
import co.torvavel.settings.subscription.SubscriptionSettings
import co.torvavel.util.PeerIdSerializer
import co.torvavel.util.ProfileSerializer
import co.torvavel.util.StreamIdSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

// Serializable call events, told apart in JSON by the "action" discriminator.
@Serializable
@JsonClassDiscriminator("action")
sealed class DailyEventBase {

    /**
     * Sent with "action": "active-speaker-changed". The participant key may be omitted; it then
     * decodes as null and is passed to the visitor unchanged.
     */
    @Serializable
    @SerialName("active-speaker-changed")
    data class ActiveSpeakerChanged(
        val participant: Participant? = null,
    ) : DailyEventBase() {

        public override fun visit(visitor: DailyEventVisitor) {
            visitor.onActiveSpeakerChanged(participant)
        }
    }

    /**
     * msgData stays an undecoded JsonElement, so any payload shape passes through, and it may be
     * missing. from has no default and must be present in the JSON.
     */
    @Serializable
    @SerialName("app-message")
    data class AppMessage(
        val msgData: JsonElement? = null,
        val from: String,
    ) : DailyEventBase() {

        public override fun visit(visitor: DailyEventVisitor) {
            visitor.onAppMessage(msgData, from)
        }
    }

    /**
     * Requires an availableDevices key; the device data is decoded by the AvailableDevices
     * serializer and handed over whole.
     */
    @Serializable
    @SerialName("available-devices-updated")
    data class AvailableDevicesUpdated(
        val availableDevices: AvailableDevices,
    ) : DailyEventBase() {

        public override fun visit(visitor: DailyEventVisitor) {
            visitor.onAvailableDevicesUpdated(availableDevices)
        }
    }

    /**
     * An event signalling a change in the state of the call.
     *
     * @param state the new state of the call
     * @param callConfiguration the configuration of the call, or null
     *
     * @see CallState
     */
    @SerialName("call-state-updated")
    @Serializable
    public data class CallStateUpdated(
        val state: CallState,
        val callConfiguration: CallConfiguration?,
    ) : DailyEventBase() {

        /**
         * callConfiguration is nullable but has no default, so with default Json settings the key
         * must appear in the JSON, even as null.
         */
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onCallStateUpdated(state, callConfiguration)
        }
    }

    /**
     * An event signalling an error.
     *
     * @param message the error message
     */
    @SerialName("error")
    @Serializable
    public data class Error(
        public val message: String
    ) : DailyEventBase() {

        override fun visit(visitor: DailyEventVisitor) {
            visitor.onError(message = message)
        }
    }

    /**
     * An event signalling an update to input settings.
     *
     * @param inputs the new input settings
     *
     * @see InputSettings
     */
    @SerialName("inputs-updated")
    @Serializable
    public data class InputsUpdated(
        public val inputs: InputSettings,
    ) : DailyEventBase() {

        override fun visit(visitor: DailyEventVisitor) {
            visitor.onInputsUpdated(inputs)
        }
    }

    // Deserializes any JSON element as its JSON text
    public object JsonAsStringSerializer :
        JsonTransformingSerializer<String>(String.serializer()) {

        /**
         * Replaces whatever element was read (object, array or primitive) with a string primitive
         * holding its JSON text, which String.serializer then decodes. For example, {"a":1}
         * becomes the string {"a":1}, and a JSON string "x" keeps its quotes. Serializing is not
         * transformed, so a value is written back as a plain JSON string, not as raw JSON.
         */
        override fun transformDeserialize(element: JsonElement): JsonElement =
            JsonPrimitive(element.toString())
    }

    /**
     * The start event carries a full LiveStreamStatus, while the stop, warning and error events
     * below identify the stream only by streamId.
     */
    @Serializable
    @SerialName("live-stream-started")
    data class LiveStreamStarted(val status: LiveStreamStatus) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onLiveStreamStarted(status)
        }
    }

    /**
     * streamId is decoded through StreamIdSerializer rather than the type's own serializer; the
     * same annotation is on every StreamId field in this class.
     */
    @Serializable
    @SerialName("live-stream-stopped")
    data class LiveStreamStopped(@Serializable(with = StreamIdSerializer::class) val streamId: StreamId) :
        DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onLiveStreamStopped(streamId)
        }
    }

    /**
     * Warning and error differ only in their action name and visitor callback; both require
     * streamId and message.
     */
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

    @Serializable
    @SerialName("local-audio-level")
    internal data class LocalAudioLevel(val audioLevel: Float) : DailyEventBase() {
        /**
         * Being internal, this class can't be used from outside the module, yet it still decodes
         * through the sealed serializer. audioLevel is forwarded as received, with no range check.
         */
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onLocalAudioLevel(audioLevel = audioLevel)
        }
    }

    @Serializable
    @SerialName("network-connection-status-updated")
    internal data class NetworkConnectionStatusUpdated(
        val connection: NetworkConnectionType,
        val event: NetworkConnectionEventType
    ) : DailyEventBase() {

        /**
         * Regroups the two decoded fields into one NetworkConnectionStatusUpdate, so the visitor
         * gets a single value rather than the separate fields.
         */
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onNetworkConnectionStatusUpdated(
                status = NetworkConnectionStatusUpdate(
                    connection = connection,
                    event = this.event
                )
            )
        }
    }

    /**
     * The fields are var, so a decoded instance can be changed before visit, and visit reads them
     * at call time. previousThreshold may be absent and is then null.
     */
    @Serializable
    @SerialName("network-stats-updated")
    internal data class NetworkStatsUpdated(
        var stats: DetailedNetworkStats,
        var quality: Int,
        var threshold: Threshold,
        var previousThreshold: Threshold? = null
    ) : DailyEventBase() {
        /**
         * Builds a new NetworkStats on each call from the current field values.
         */
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onNetworkStatsUpdated(
                newNetworkStats = NetworkStats(
                    stats = stats,
                    quality = quality,
                    threshold = threshold,
                    previousThreshold = previousThreshold
                )
            )
        }
    }

    /**
     * Invoke the corresponding callback on a [DailyEventVisitor], depending of the type of event.
     */

    @SerialName("participant-counts-updated")
    @Serializable
    data class ParticipantCountsUpdated(
        @SerialName("hidden")
        var hiddenParticipants: Int,
        @SerialName("present")
        var presentParticipants: Int
    ) : DailyEventBase() {
        /**
         * The JSON keys are "hidden" and "present" through the SerialName annotations, and the
         * values are passed here by name. For example,
         * {"action":"participant-counts-updated","hidden":2,"present":5} gives present = 5 and
         * hidden = 2.
         */
        override fun visit(visitor: DailyEventVisitor) {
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
        /**
         * Both participant and leftReason are required, and leftReason reaches the visitor under
         * the parameter name reason.
         */
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onParticipantLeft(
                participant = participant,
                reason = leftReason
            )
        }
    }

    @Serializable
    @SerialName("participant-updated")
    data class ParticipantUpdated(val participant: Participant) : DailyEventBase() {
        /**
         * Expression body: the override returns whatever onParticipantUpdated returns, which has
         * to be Unit to match visit's declared return type.
         */
        override fun visit(visitor: DailyEventVisitor) = visitor.onParticipantUpdated(participant)
    }

    @Serializable
    @SerialName("publishing-updated")
    data class PublishingUpdated(val publishing: PublishingSettings) : DailyEventBase() {
        /**
         * Passes the decoded PublishingSettings through unchanged.
         */
        override fun visit(visitor: DailyEventVisitor) = visitor.onPublishingUpdated(publishing)
    }

    /**
     * Unlike the start event, which carries a full RecordingStatus, the error event identifies the
     * recording only by streamId, plus a message.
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


  /**
   * The internal constructor keeps code outside the module from creating this event, while the
   * generated serializer inside the class can still build it from JSON.
   */
  @Serializable
  @SerialName("recording-stopped")
  data class RecordingStopped internal constructor(
    @Serializable(with = StreamIdSerializer::class) val streamId: StreamId
  ) : DailyEventBase() {
    override fun visit(visitor: DailyEventVisitor) = visitor.onRecordingStopped(streamId)
  }

  /**
   * requestId is required. requestError and requestSuccess may each be absent and then arrive at
   * the visitor as null. requestSuccess stays an undecoded JsonElement.
   */
  @Serializable
  @SerialName("request-completed")
  data class RequestCompleted internal constructor(
    val requestId: RequestId,
    val requestError: RequestError? = null,
    val requestSuccess: JsonElement? = null
  ) : DailyEventBase() {
    override fun visit(visitor: DailyEventVisitor) =
      visitor.onRequestCompleted(requestId, requestError, requestSuccess)
  }

  /**
   * Each key of the JSON object is decoded into a ParticipantId by PeerIdSerializer, each value is
   * read as a Float, and the whole map is handed to the visitor.
   */
  @Serializable
  @SerialName("remote-participants-audio-level")
  data class RemoteParticipantsAudioLevel internal constructor(
    val participantsAudioLevel: Map<@Serializable(with = PeerIdSerializer::class) ParticipantId, Float>
  ) : DailyEventBase() {
    override fun visit(visitor: DailyEventVisitor) =
      visitor.onRemoteParticipantsAudioLevel(participantsAudioLevel)
  }

    /**
     * Map keys are decoded with ProfileSerializer and values as MediaSubscriptionSettings; the
     * whole map goes to the visitor as subscriptionProfileSettings.
     */
    @SerialName("subscription-profiles-updated")
    @Serializable
    data class SubscriptionProfilesUpdated(
        val profiles: Map<@Serializable(with = ProfileSerializer::class) SubscriptionProfile, MediaSubscriptionSettings>
    ) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onSubscriptionProfilesUpdated(
                subscriptionProfileSettings = profiles
            )
        }
    }

    /**
     * As with the audio-level event, keys go through PeerIdSerializer, and the visitor gets the
     * settings keyed by participant id as subscriptionSettings.
     */
    @SerialName("subscriptions-updated")
    @Serializable
    data class SubscriptionsUpdated(
        val subscriptions: Map<@Serializable(with = PeerIdSerializer::class) ParticipantId, SubscriptionSettings>
    ) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onSubscriptionsUpdated(
                subscriptionSettings = subscriptions,
            )
        }
    }

    /**
     * Carries only a message, with no stream or participant id.
     */
    @SerialName("transcription-error")
    @Serializable
    data class TranscriptionError(
        val message: String
    ) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onTranscriptionError(message)
        }
    }

    /**
     * participantId is decoded with PeerIdSerializer, and timestamp stays a String, unparsed.
     * rawResponse is optional, and each of its values goes through DailyJsonElementSerializer.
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
      * Packs all four fields into one TranscriptionMessageData, passing rawResponse through even
      * when it is null.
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

    @Serializable
    @SerialName("transcription-started")
    data class TranscriptionStarted(
        val status: TranscriptionStatus,
    ) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) =
            visitor.onTranscriptionStarted(status)
    }

    /**
     * updatedBy is nullable but has no default, so with default Json settings the key is expected
     * even when null; stoppedByError must be present too.
     */
    @Serializable
    @SerialName("transcription-stopped")
    data class TranscriptionStopped(
        @Serializable(with = PeerIdSerializer::class)
        val updatedBy: ParticipantId?,
        val stoppedByError: Boolean,
    ) : DailyEventBase() {
        /**
         * Named arguments tie each field to the matching callback parameter, so the two values
         * can't be swapped by position.
         */
        override fun visit(visitor: DailyEventVisitor) =
            visitor.onTranscriptionStopped(
                updatedBy = updatedBy,
                stoppedByError = stoppedByError,
            )
    }

    /**
     * Visit the concrete event type with the given visitor.
     */
    public abstract fun visit(visitor: DailyEventVisitor)
}
