/*
 * Reads and writes DailyJsonElement.Null as a bare JSON null and fails on any other token.
 */
package co.torvavel.model

import co.torvavel.model.DailyJsonElement.Null
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DailyJsonElementNullSerializer : KSerializer<Null> {
    override val descriptor = PrimitiveSerialDescriptor("DailyJsonElement.Null", PrimitiveKind.STRING)

    /**
     * decodeNotNullMark returns false when the next value is null, so only a literal null yields
     * the Null singleton; anything else throws.
     */
    override fun deserialize(decoder: Decoder): Null = if (!decoder.decodeNotNullMark()) {
        Null
    } else {
        throw RuntimeException("Expecting 'null'")
    }

    override fun serialize(encoder: Encoder, value: Null) {
        encoder.encodeNull()
    }
}
