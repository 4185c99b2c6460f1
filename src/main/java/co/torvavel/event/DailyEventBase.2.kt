package co.torvavel.event

import co.torvavel.model.CallConfiguration
import co.torvavel.model.CallState
import co.torvavel.settings.InputSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.builtins.serializer

@Serializable
@JsonClassDiscriminator("action")
public sealed class DailyEventBase {

    /**
     * An event signalling a change in the state of the call.
     *
     * @param state the new state of the call
     * @param callConfiguration the configuration of the call, or null
     *
     * @see CallState
     */
    @SerialName("call-state-updated")
    @Serializable
    public data class CallStateUpdated(
        val state: CallState,
        val callConfiguration: CallConfiguration?,
    ) : DailyEventBase() {

        /**
         * Each event passes only its own fields to its matching visitor callback.
         */
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onCallStateUpdated(state, callConfiguration)
        }
    }

    /**
     * An event signalling an error.
     *
     * @param message the error message
     */
    @SerialName("error")
    @Serializable
    public data class Error(
        public val message: String
    ) : DailyEventBase() {

        override fun visit(visitor: DailyEventVisitor) {
            visitor.onError(message = message)
        }
    }

    /**
     * An event signalling an update to input settings.
     *
     * @param inputs the new input settings
     *
     * @see InputSettings
     */
    @SerialName("inputs-updated")
    @Serializable
    public data class InputsUpdated(
        public val inputs: InputSettings,
    ) : DailyEventBase() {

        override fun visit(visitor: DailyEventVisitor) {
            visitor.onInputsUpdated(inputs)
        }
    }

    // Deserializes any JSON element as its JSON text
    public object JsonAsStringSerializer :
        JsonTransformingSerializer<String>(String.serializer()) {

        /**
         * Wrapping the element's text in a primitive lets String.serializer accept objects and
         * arrays too. For example, {"a":1} becomes the string {"a":1}, and a JSON string keeps its
         * quotes in the result.
         */
        override fun transformDeserialize(element: JsonElement): JsonElement =
            JsonPrimitive(element.toString())
    }
}
