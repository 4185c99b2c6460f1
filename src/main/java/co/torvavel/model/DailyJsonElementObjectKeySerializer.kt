/*
 * Encodes object keys as plain strings for the map serializer in DailyJsonElementObjectSerializer.
 * Its primitive string descriptor lets the map be written with these keys as JSON property names.
 */
package co.torvavel.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DailyJsonElementObjectKeySerializer : KSerializer<String> {
    override val descriptor = PrimitiveSerialDescriptor("DailyJsonElement.Object.Key", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): String {
        return decoder.decodeString()
    }

    override fun serialize(encoder: Encoder, value: String) {
        encoder.encodeString(value)
    }
}
