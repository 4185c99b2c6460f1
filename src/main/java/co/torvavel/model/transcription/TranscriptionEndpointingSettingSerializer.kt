/*
 * Chooses how to decode an endpointing setting from the shape of its JSON value: integer-like
 * content becomes a silence period, a boolean becomes the on/off flag, and anything else throws.
 */
package co.torvavel.model.transcription

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

internal object TranscriptionEndpointingSettingSerializer :
    JsonContentPolymorphicSerializer<TranscriptionEndpointingSetting>(TranscriptionEndpointingSetting::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<TranscriptionEndpointingSetting> {
        return when (val primitive = element.jsonPrimitive) {
            else -> when {
                // Checked on the raw content before the boolean test, so both 800 and the quoted
                // string "800" decode to an 800 ms period.
                primitive.content.toIntOrNull() != null -> TranscriptionEndpointingSetting.EnabledWithCustomSilencePeriodMs.serializer()
                primitive.booleanOrNull != null -> TranscriptionEndpointingSetting.Enabled.serializer()
                else -> throw RuntimeException("Cannot deserialize primitive: $primitive")
            }
        }
    }
}
