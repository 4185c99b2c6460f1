/*
 * Represents any JSON value as one of six wrapper types, with serialization routed through
 * DailyJsonElementSerializer.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * Represents a JSON element.
 */
@Serializable(with = DailyJsonElementSerializer::class)
sealed interface DailyJsonElement {

    /**
     * Inside this interface, String names this wrapper, so the wrapped type is written
     * kotlin.String.
     */
    @Serializable
    @JvmInline
    value class String(val value: kotlin.String) : DailyJsonElement

    /**
     * Every number, whole or fractional, is held as a Double.
     */
    @Serializable
    @JvmInline
    value class Number(val value: Double) : DailyJsonElement

    @Serializable
    @JvmInline
    value class Boolean(val value: kotlin.Boolean) : DailyJsonElement

    @Serializable(with = DailyJsonElementNullSerializer::class)
    object Null : DailyJsonElement

    /**
     * Objects and arrays nest further elements and use their own serializers.
     */
    @Serializable(with = DailyJsonElementObjectSerializer::class)
    @JvmInline
    value class Object(val value: Map<kotlin.String, DailyJsonElement>) : DailyJsonElement

    @Serializable(with = DailyJsonElementArraySerializer::class)
    @JvmInline
    value class Array(val value: List<DailyJsonElement>) : DailyJsonElement
}
