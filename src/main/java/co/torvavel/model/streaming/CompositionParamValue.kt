/*
 * A string, number or boolean parameter value; its serializer picks the variant from the JSON
 * content.
 */
package co.torvavel.model.streaming

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable(CompositionParamValueSerializer::class)
sealed interface CompositionParamValue {

    @JvmInline
    @Serializable
    value class String(val value: kotlin.String) : CompositionParamValue

    /**
     * Every number, integral or not, is held as a Double.
     */
    @JvmInline
    @Serializable
    value class Number(val value: Double) : CompositionParamValue

    @JvmInline
    @Serializable
    value class Boolean(val value: kotlin.Boolean) : CompositionParamValue

}
