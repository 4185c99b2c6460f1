package app.annotations3

/**
 * Marker annotation with no declared retention or target of its own.
 */
@kotlin.k1_2
annotation class RuntimeMarker
