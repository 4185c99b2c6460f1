/*
 * Wraps Moshi's reflective Kotlin adapters so that reading is unchanged. Writing first converts
 * the value to a plain map and list tree, then rebuilds every object as a TreeMap, so keys come
 * out sorted at every depth.
 */
package com.belvivia.moss.sdk.net.http.convert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type
import java.util.TreeMap

/**
 * Reflective Kotlin class adapters whose JSON output has the object keys in sorted order, so a
 * body serialises the same way every time.
 */
class SortKotlinJsonAdapterFactory : JsonAdapter.Factory {

    private val kotlinFactory = KotlinJsonAdapterFactory()

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returns null for types the reflective factory does not handle, so Moshi moves on to its
        // next factory.
        val delegate = kotlinFactory.create(type, annotations, moshi) ?: return null
        @Suppress("UNCHECKED_CAST")
        return SortedAdapter(delegate as JsonAdapter<Any>, moshi.adapter(Any::class.java)).nullSafe()
    }

    private class SortedAdapter(
        private val delegate: JsonAdapter<Any>,
        private val valueAdapter: JsonAdapter<Any>,
    ) : JsonAdapter<Any>() {

        override fun fromJson(reader: JsonReader): Any? = delegate.fromJson(reader)

        override fun toJson(writer: JsonWriter, value: Any?) {
            valueAdapter.toJson(writer, sorted(delegate.toJsonValue(value)))
        }

        /**
         * For example, {"b":1,"a":{"d":2,"c":3}} is written as {"a":{"c":3,"d":2},"b":1}. Keys
         * pass through toString, and lists keep their element order.
         */
        private fun sorted(value: Any?): Any? = when (value) {
            is Map<*, *> -> TreeMap<String, Any?>().apply {
                value.forEach { (k, v) -> put(k.toString(), sorted(v)) }
            }
            is List<*> -> value.map { sorted(it) }
            else -> value
        }
    }
}
