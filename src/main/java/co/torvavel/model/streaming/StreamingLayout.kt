/*
 * Models stream layout choices as a sealed hierarchy that kotlinx JSON encodes as one object, with
 * the subtype named in a "preset" field and that subtype's properties beside it.
 */
package co.torvavel.model.streaming

import co.torvavel.model.ParticipantId
import co.torvavel.util.PeerIdSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("preset")
sealed class StreamingLayout {
  /**
   * The two maps default to null, so they may be absent from the JSON when decoding and only
   * compositionId is required.
   */
  @Serializable
  @SerialName("custom")
  data class Custom(
    val compositionId: String,
    val compositionParams: Map<String, CompositionParamValue>? = null,
    val sessionAssets: Map<String, String>? = null,
  ) : StreamingLayout()

  @Serializable
  @SerialName("single-participant")
  data class SingleParticipant(
    // Serialized under the "sessionId" key
    @SerialName("sessionId") @Serializable(PeerIdSerializer::class) val participant: ParticipantId
  ) : StreamingLayout()

  @Serializable
  object ActiveParticipant : StreamingLayout()

  @Serializable
  @SerialName("default")
  data class Default(val maxCamStreams: Int? = null) : StreamingLayout()

  @Serializable
  @SerialName("portrait")
  data class Portrait(val variant: PortraitVariant? = null, val maxCamStreams: Int? = null) : StreamingLayout()

  @Serializable
  object AudioOnly : StreamingLayout()
}
