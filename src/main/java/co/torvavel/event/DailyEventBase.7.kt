package co.torvavel.event

import co.torvavel.model.ParticipantId
import co.torvavel.model.RequestError
import co.torvavel.model.RequestId
import co.torvavel.model.streaming.StreamId
import co.torvavel.util.PeerIdSerializer
import co.torvavel.util.StreamIdSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.JsonElement

/** Events will be emitted in this class.
 * Each concrete subclass is selected by its [SerialName] through the "action" JSON discriminator.
 */
@Serializable
@JsonClassDiscriminator("action")
sealed class DailyEventBase {
  /**
   * Every subclass forwards its fields to one matching visitor callback, so a new event also needs
   * a new visitor method.
   */
  abstract fun visit(visitor: DailyEventVisitor)

  @Serializable
  @SerialName("recording-stopped")
  data class RecordingStopped internal constructor(
    @Serializable(with = StreamIdSerializer::class) val streamId: StreamId
  ) : DailyEventBase() {
    override fun visit(visitor: DailyEventVisitor) = visitor.onRecordingStopped(streamId)
  }

  /**
   * Both outcome fields default to null, so a payload carrying neither still decodes and the
   * visitor receives two nulls.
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
   * Each map key is decoded with PeerIdSerializer rather than ParticipantId's default form.
   */
  @Serializable
  @SerialName("remote-participants-audio-level")
  data class RemoteParticipantsAudioLevel internal constructor(
    val participantsAudioLevel: Map<@Serializable(with = PeerIdSerializer::class) ParticipantId, Float>
  ) : DailyEventBase() {
    override fun visit(visitor: DailyEventVisitor) =
      visitor.onRemoteParticipantsAudioLevel(participantsAudioLevel)
  }
}
