package com.belvivia.moss.sdk.net.http.convert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

/** A JSON request body written by the adapter straight into the sink when the request is sent. */
internal class MoshiStreamingRequestBody<T>(
    private val adapter: JsonAdapter<T>,
    private val value: T,
) : RequestBody() {

    override fun contentType(): MediaType = MoshiRequestBodyConverter.MEDIA_TYPE

    override fun writeTo(sink: BufferedSink) {
        adapter.toJson(JsonWriter.of(sink), value)
    }
}
