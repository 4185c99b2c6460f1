/*
 * Builds one shared Moshi instance and wraps it in helpers that turn JSON from a String,
 * InputStream, BufferedSource or JsonReader into typed values, and values back into JSON. The
 * reified inline overloads take the target type from their type parameters at the call site. The
 * non-inline overloads take an explicit Type and all go through getAdapter, so moshiBuild decides
 * how every type is handled.
 */
package com.belvivia.moss.sdk.util

import androidx.annotation.Keep
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okio.Buffer
import okio.BufferedSource
import okio.buffer
import okio.source
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.util.Date

@Keep
object MoshiUtil {
    /**
     * Moshi tries registered adapters in the order they were added, so the null-safe RFC 3339 Date
     * adapter and KotlinTupleJsonAdapterFactory are consulted before the reflective
     * KotlinJsonAdapterFactory, which comes last as the fallback.
     */
    val moshiBuild: Moshi = Moshi.Builder()
        .add(
            Date::class.java,
            Rfc3339DateJsonAdapter().nullSafe(),
        )
        .add(KotlinTupleJsonAdapterFactory())
        .add(KotlinJsonAdapterFactory())
        .build()

    /** Parses [json] as T; null for null, empty or unparsable text. */
    inline fun <reified T> get(json: String?): T? {
        // The check runs before parsing, so null and "" return null without reaching the adapter;
        // the JSON literal null also yields null through fromJson.
        if (json.isNullOrEmpty()) return null
        return try {
            fromJson<T>(json)
        } catch (e: Exception) {
            // Any exception from parsing, such as malformed JSON or a type mismatch, ends here and
            // becomes a null result instead of propagating.
            L.e(e)
            null
        }
    }

    @Keep
    inline fun <reified T> toJson(obj: T): String {
        return moshiBuild.adapter<T>(object : TypeToken<T>() {}.type).toJson(obj)
    }

    @Keep
    inline fun <reified T> fromJson(reader: JsonReader): T? {
        return moshiBuild.adapter<T>(object : TypeToken<T>() {}.type).fromJson(reader)
    }

    @Keep
    inline fun <reified T> fromJson(`is`: InputStream): T? {
        return moshiBuild.adapter<T>(object : TypeToken<T>() {}.type)
            .fromJson(`is`.source().buffer())
    }

    @Keep
    inline fun <reified T> fromJson(buffer: BufferedSource): T? {
        return moshiBuild.adapter<T>(object : TypeToken<T>() {}.type).fromJson(buffer)
    }

    @Keep
    inline fun <reified K, reified V> mapFromJson(json: String): Map<K, V> {
        // Only the raw classes of K and V reach Types.newParameterizedType, so type arguments
        // nested inside them are not passed to Moshi; the !! throws NullPointerException when the
        // JSON is the literal null.
        return moshiBuild.adapter<Map<K, V>>(Types.newParameterizedType(Map::class.java, K::class.java, V::class.java)).fromJson(json)!!
    }

    @Keep
    inline fun <reified K, reified V> mapFromJson(`is`: InputStream): Map<K, V> {
        return moshiBuild.adapter<Map<K, V>>(
            Types.newParameterizedType(Map::class.java, K::class.java, V::class.java),
        ).fromJson(`is`.source().buffer())!!
    }

    @Keep
    inline fun <reified K, reified V> mapFromJson(buffer: BufferedSource): Map<K, V> {
        return moshiBuild.adapter<Map<K, V>>(Types.newParameterizedType(Map::class.java, K::class.java, V::class.java)).fromJson(buffer)!!
    }

    @Keep
    inline fun <reified K, reified V> mapFromJson(reader: JsonReader): Map<K, V> {
        return moshiBuild.adapter<Map<K, V>>(Types.newParameterizedType(Map::class.java, K::class.java, V::class.java)).fromJson(reader)!!
    }

    @Keep
    inline fun <reified T> listFromJson(json: String): List<T> {
        // The same rule as mapFromJson applies: the element type is the raw class of T, and a JSON
        // null makes the !! throw.
        return moshiBuild.adapter<List<T>>(Types.newParameterizedType(List::class.java, T::class.java)).fromJson(json)!!
    }

    @Keep
    inline fun <reified T> listFromJson(`is`: InputStream): List<T> {
        return moshiBuild.adapter<List<T>>(Types.newParameterizedType(List::class.java, T::class.java))
            .fromJson(`is`.source().buffer())!!
    }

    @Keep
    inline fun <reified T> listFromJson(buffer: BufferedSource): List<T> {
        return moshiBuild.adapter<List<T>>(Types.newParameterizedType(List::class.java, T::class.java)).fromJson(buffer)!!
    }

    @Keep
    inline fun <reified T> listFromJson(reader: JsonReader): List<T> {
        return moshiBuild.adapter<List<T>>(Types.newParameterizedType(List::class.java, T::class.java)).fromJson(reader)!!
    }

    @Keep
    inline fun <reified T> fromJson(json: String): T? {
        return moshiBuild.adapter<T>(object : TypeToken<T>() {}.type).fromJson(json)
    }

    @Keep
    inline fun <reified T> getAdapter(): JsonAdapter<T> {
        return moshiBuild.adapter<T>(object : TypeToken<T>() {}.type)
    }

    /**
     * The caller supplies the Type, so generic types built with Types keep their full arguments;
     * failures are thrown to the caller, not caught.
     */
    @Keep
    @Throws(IOException::class)
    fun <T> fromJson(json: String, type: Type): T? {
        return getAdapter<T>(type).fromJson(json)
    }

    @Keep
    @Throws(IOException::class)
    fun <T> fromJson(`is`: InputStream, type: Type): T? {
        // The whole stream is copied into an in-memory Buffer before parsing, whereas the reified
        // InputStream overloads wrap the stream and read it as the adapter consumes it.
        return getAdapter<T>(type).fromJson(Buffer().readFrom(`is`))
    }

    @Keep
    @Throws(IOException::class)
    fun <T> fromJson(buffer: BufferedSource, type: Type): T? {
        return getAdapter<T>(type).fromJson(buffer)
    }

    @Keep
    @Throws(IOException::class)
    fun <T> fromJson(reader: JsonReader, type: Type): T? {
        return getAdapter<T>(type).fromJson(reader)
    }

    @Keep
    fun <T> getAdapter(type: Type): JsonAdapter<T> {
        return moshiBuild.adapter<T>(type)
    }
}
