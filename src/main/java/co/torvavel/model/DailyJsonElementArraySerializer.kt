/*
 * Serializes DailyJsonElement.Array by delegating to a list serializer of DailyJsonElement. An
 * array is written and read as a plain JSON list, and each item goes back through the element
 * serializer.
 */
package co.torvavel.model

import co.torvavel.model.DailyJsonElement.Array
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DailyJsonElementArraySerializer : KSerializer<Array> {
    private val arraySerializer = ListSerializer(DailyJsonElement.serializer())
    override val descriptor: SerialDescriptor = arraySerializer.descriptor

    override fun deserialize(decoder: Decoder): Array {
        // The decoded list is wrapped unchanged in Array.
        return Array(arraySerializer.deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: Array) {
        arraySerializer.serialize(encoder, value.value)
    }
}
