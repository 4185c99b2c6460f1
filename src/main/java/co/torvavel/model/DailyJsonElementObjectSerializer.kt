/*
 * Serializes DailyJsonElement.Object by delegating to a map serializer. Keys go through
 * DailyJsonElementObjectKeySerializer and values recurse through DailyJsonElement's serializer, so
 * an object round-trips as a JSON object.
 */
package co.torvavel.model

import co.torvavel.model.DailyJsonElement.Object
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DailyJsonElementObjectSerializer : KSerializer<Object> {
    private val objectSerializer = MapSerializer(DailyJsonElementObjectKeySerializer, DailyJsonElement.serializer())

    /**
     * Reusing the map's descriptor makes the format treat Object exactly as a map.
     */
    override val descriptor: SerialDescriptor = objectSerializer.descriptor

    override fun deserialize(decoder: Decoder): Object {
        return Object(objectSerializer.deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: Object) {
        objectSerializer.serialize(encoder, value.value)
    }
}
