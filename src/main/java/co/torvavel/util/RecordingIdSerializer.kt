/*
 * Serializes a RecordingId as the string form of its id, under the shared UUID string descriptor.
 */
package co.torvavel.util

import co.torvavel.model.recording.RecordingId
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object RecordingIdSerializer : KSerializer<RecordingId> {
    override val descriptor: SerialDescriptor = UUIDSerializer.descriptor

    override fun serialize(encoder: Encoder, value: RecordingId) {
        encoder.encodeString(value.id.toString())
    }

    override fun deserialize(decoder: Decoder): RecordingId {
        // Decoding goes through UUIDSerializer, so text that is not a valid UUID throws in
        // UUID.fromString instead of yielding an id.
        return RecordingId(decoder.decodeSerializableValue(UUIDSerializer))
    }
}
