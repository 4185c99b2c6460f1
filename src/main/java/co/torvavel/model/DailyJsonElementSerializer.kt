/*
 * Picks the decoder for a DailyJsonElement by inspecting the already-parsed JSON tree. Arrays,
 * objects, null, quoted strings, numbers and booleans each go to their own subtype serializer. As
 * a JsonContentPolymorphicSerializer it works only with the Json format.
 */
package co.torvavel.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

internal object DailyJsonElementSerializer :
    JsonContentPolymorphicSerializer<DailyJsonElement>(DailyJsonElement::class) {

    public override fun selectDeserializer(element: JsonElement): DeserializationStrategy<DailyJsonElement> {
        return when (element) {
            is JsonArray -> DailyJsonElement.Array.serializer()
            is JsonObject -> DailyJsonElement.Object.serializer()
            is JsonPrimitive -> when {
                // JsonNull is itself a JsonPrimitive, so it must be tested before isString and the
                // unquoted branch.
                element is JsonNull -> DailyJsonElement.Null.serializer()
                element.isString -> DailyJsonElement.String.serializer()
                else -> {
                    // An unquoted primitive is either a number or a boolean
                    when {
                        // Numbers are tried first. A literal such as true has no double value and
                        // falls through to the boolean check, while 42 parses to 42.0 and selects
                        // Number.
                        element.content.toDoubleOrNull() != null -> DailyJsonElement.Number.serializer()
                        element.booleanOrNull != null -> DailyJsonElement.Boolean.serializer()
                        else -> throw RuntimeException("Unknown type: $element")
                    }
                }
            }
        }
    }
}
