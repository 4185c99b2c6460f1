/*
 * Serializes a ParticipantId as the plain string form of its uuid, under the shared UUID string
 * descriptor.
 */
package co.torvavel.util

import co.torvavel.model.ParticipantId
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PeerIdSerializer : KSerializer<ParticipantId> {
    override val descriptor: SerialDescriptor = UUIDSerializer.descriptor

    override fun serialize(encoder: Encoder, value: ParticipantId) {
        encoder.encodeString(value.uuid.toString())
    }

    override fun deserialize(decoder: Decoder): ParticipantId {
        // Decoding goes through UUIDSerializer, so text that is not a valid UUID throws in
        // UUID.fromString instead of yielding an id.
        return ParticipantId(decoder.decodeSerializableValue(UUIDSerializer))
    }
}
