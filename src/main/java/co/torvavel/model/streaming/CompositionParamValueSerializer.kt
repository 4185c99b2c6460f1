/*
 * Picks a variant deserializer from the shape of a JSON primitive, then lets that variant decode
 * it.
 */
package co.torvavel.model.streaming

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

internal object CompositionParamValueSerializer : JsonContentPolymorphicSerializer<CompositionParamValue>(
    CompositionParamValue::class
) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<CompositionParamValue> =
        element.jsonPrimitive.let {
            when {
                it.isString -> CompositionParamValue.String.serializer()
                // A quoted "3" has already matched as a string; unquoted 3 or 2.5 lands here.
                it.content.toDoubleOrNull() != null -> CompositionParamValue.Number.serializer()
                // Only unquoted true or false match here; null or other literals throw below.
                it.booleanOrNull != null -> CompositionParamValue.Boolean.serializer()
                else -> throw RuntimeException("Cannot deserialize primitive: $it")
            }
        }
}
