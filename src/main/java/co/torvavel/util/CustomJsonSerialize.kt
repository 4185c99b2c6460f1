package co.torvavel.util

import kotlinx.serialization.json.JsonElement

/**
 * Custom Json serialization interface. Implement this interface
 * to provide custom Json serialization for the class.
 */
internal interface CustomJsonSerialize {
    /**
     * Returns the JSON form of this object, used in place of generated serialization.
     */
    fun toJson(): JsonElement
}
