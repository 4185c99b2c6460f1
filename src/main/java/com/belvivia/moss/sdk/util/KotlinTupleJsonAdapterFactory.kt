package com.belvivia.moss.sdk.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/** Reads and writes Kotlin [Pair] and [Triple] as JSON arrays of two or three elements. */
class KotlinTupleJsonAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        val raw = Types.getRawType(type)
        if (raw != Pair::class.java && raw != Triple::class.java) return null
        val size = if (raw == Pair::class.java) 2 else 3
        val adapters = (0 until size).map { index ->
            val elementType = if (type is java.lang.reflect.ParameterizedType) {
                type.actualTypeArguments[index]
            } else {
                Any::class.java
            }
            moshi.adapter<Any?>(elementType)
        }
        return TupleAdapter(raw == Pair::class.java, adapters).nullSafe()
    }

    private class TupleAdapter(
        private val isPair: Boolean,
        private val adapters: List<JsonAdapter<Any?>>
    ) : JsonAdapter<Any>() {

        override fun fromJson(reader: JsonReader): Any {
            reader.beginArray()
            val values = adapters.map { it.fromJson(reader) }
            reader.endArray()
            return if (isPair) Pair(values[0], values[1]) else Triple(values[0], values[1], values[2])
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            val values = when (value) {
                is Pair<*, *> -> listOf(value.first, value.second)
                is Triple<*, *, *> -> listOf(value.first, value.second, value.third)
                else -> emptyList()
            }
            writer.beginArray()
            values.forEachIndexed { index, element -> adapters[index].toJson(writer, element) }
            writer.endArray()
        }
    }
}
