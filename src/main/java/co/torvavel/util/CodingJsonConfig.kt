package co.torvavel.util

import kotlinx.serialization.json.JsonBuilder

/**
 * Configuration for encoding and deserializing Kotlin objects into their JSON representations.
 */
internal val CodingJsonConfig: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    encodeDefaults = true
}
