/*
 * Serializes a CustomTrackName as a bare JSON string holding its name, instead of as an object.
 */
package co.torvavel.util

import co.torvavel.model.customtrack.CustomTrackName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object CustomTrackNameSerializer : KSerializer<CustomTrackName> {
    /**
     * The descriptor is a primitive string kind, so the name appears inline wherever a track name
     * is serialized.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("CustomTrackId", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): CustomTrackName =
        CustomTrackName(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: CustomTrackName) =
        encoder.encodeString(value.name)
}
