/*
 * Retrofit converter factory backed by one Moshi instance. For every response and request body
 * type it asks Moshi for an adapter, passing only the annotations that are themselves marked
 * @JsonQualifier, and wraps that adapter in a response or request converter. create builds an
 * instance with streaming off. withStreaming returns a copy with streaming on, and that flag
 * reaches only request converters.
 */
package com.belvivia.moss.sdk.net.http.convert

import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/** Retrofit converter factory that reads and writes JSON bodies with a Moshi instance. */
class MoshiConverterFactory private constructor(
    private val moshi: Moshi,
    private val streaming: Boolean,
) : Converter.Factory() {

    companion object {
        @JvmStatic
        fun create(moshi: Moshi): MoshiConverterFactory = MoshiConverterFactory(moshi, false)
    }

    /**
     * Returns a new factory and leaves this one unchanged.
     */
    fun withStreaming(): MoshiConverterFactory = MoshiConverterFactory(moshi, true)

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // This never returns null, so the factory claims every type, and converter factories
        // registered after it are not consulted for bodies.
        return MoshiResponseBodyConverter(moshi.adapter<Any>(type, jsonQualifiers(annotations)))
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        return MoshiRequestBodyConverter(moshi.adapter<Any>(type, jsonQualifiers(parameterAnnotations)), streaming)
    }

    private fun jsonQualifiers(annotations: Array<out Annotation>): Set<Annotation> {
        // Only qualifier annotations are kept. For example, Retrofit's @Body is dropped, while a
        // custom @JsonQualifier stays, so Moshi picks the qualified adapter.
        return annotations.filter { it.annotationClass.java.isAnnotationPresent(JsonQualifier::class.java) }.toSet()
    }
}
