/*
 * Converts a Retrofit response body to a value. It drops a leading byte order mark, parses the
 * rest with the given adapter, then rejects any content left after the value.
 */
package com.belvivia.moss.sdk.net.http.convert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import okhttp3.ResponseBody
import okio.ByteString.Companion.decodeHex
import retrofit2.Converter

/** Reads a JSON response body into a value with a Moshi adapter, skipping a UTF-8 byte order mark. */
internal class MoshiResponseBodyConverter<T>(private val adapter: JsonAdapter<T>) : Converter<ResponseBody, T> {

    private val utf8Bom = "EFBBBF".decodeHex()

    override fun convert(value: ResponseBody): T? {
        value.use { body ->
            val source = body.source()
            // rangeEquals only peeks, so a body without the mark is still read from its first
            // byte.
            if (source.rangeEquals(0, utf8Bom)) {
                source.skip(utf8Bom.size.toLong())
            }
            val reader = JsonReader.of(source)
            val result = adapter.fromJson(reader)
            // Anything other than the end of input after the value makes the call throw instead of
            // returning a partial read; use closes the body either way.
            if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
                throw JsonDataException("JSON document was not fully consumed.")
            }
            return result
        }
    }
}
