package co.torvavel.util

import kotlinx.serialization.json.JsonBuilder

/**
 * Configuration for encoding and deserializing Kotlin objects into their JSON representations.
 */
internal val LenientJsonConfig: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    isLenient = true
}
