/*
 * Given a request id, encodes the preconfigured endpoints to JSON using the client's own Json
 * instance. It passes that JSON, the native handle, the request id and the stream id as a string
 * to nativeRemoveLiveStreamingEndpoints.
 */
package co.torvavel

import co.torvavel.model.RequestId
import co.torvavel.model.livestream.LiveStreamEndpoints
import co.torvavel.model.streaming.StreamId

internal class RemoveLiveStreamingEndpointsAction(
  private val client: CallClient,
  private val preconfigured: LiveStreamEndpoints.Preconfigured,
  private val streamId: StreamId?,
) : Function1<RequestId, Unit> {
  override fun invoke(requestId: RequestId) {
    nativeRemoveLiveStreamingEndpoints(
      client.requireNativeHandle(),
      requestId.id,
      client.json.encodeToString(LiveStreamEndpoints.Preconfigured.serializer(), preconfigured),
      streamId?.id?.toString(),
    )
  }
}
