/*
 * Converts a value into a JSON request body through a Moshi adapter. It either writes the whole
 * value into memory now or, when streaming is set, returns a MoshiStreamingRequestBody built from
 * the adapter and the value.
 */
package com.belvivia.moss.sdk.net.http.convert;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

final class MoshiRequestBodyConverter<T> implements Converter<T, RequestBody> {

  static final MediaType MEDIA_TYPE =
          MediaType.Companion.get("application/json; charset=UTF-8");

  private final JsonAdapter<T> adapter;

  private final boolean streaming;

  public MoshiRequestBodyConverter(JsonAdapter<T> adapter, boolean streaming) {
    this.adapter = adapter;
    this.streaming = streaming;
  }

  @Override public RequestBody convert(T value) throws IOException {
    if (streaming) {
      return new MoshiStreamingRequestBody<>(adapter, value);
    }
    // Buffering the full JSON first means its length is known and any adapter IOException is
    // thrown here, before a body exists.
    Buffer buffer = new Buffer();
    JsonWriter jsonWriter = JsonWriter.of(buffer);
    adapter.toJson(/* writer=*/ jsonWriter, value);
    return RequestBody.create(MEDIA_TYPE, buffer.readByteString(buffer.size()));
  }
}
