/*
 * Encodes a Date as a single long for kotlinx.serialization and decodes it back.
 */
package co.torvavel.util

import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DateAsLongSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Date", PrimitiveKind.LONG)

    // The serialized value is in seconds since epoch, whereas Date
    // uses milliseconds.
    override fun deserialize(decoder: Decoder): Date {
        return Date(decoder.decodeLong() * 1000)
    }

    /**
     * Integer division drops sub-second precision: a Date of 1,999 ms encodes as 1 and decodes to
     * 1,000 ms.
     */
    override fun serialize(encoder: Encoder, value: Date) =
        encoder.encodeLong(value.time / 1000)
}
