/*
 * Turns preconfigured live-stream endpoints into a JSON string with the client's own Json
 * instance, then passes that string, the request id and an optional stream id to the native
 * add-endpoints call.
 */
package co.torvavel

import co.torvavel.model.RequestId
import co.torvavel.model.livestream.LiveStreamEndpoints
import co.torvavel.model.streaming.StreamId

internal class AddLiveStreamingEndpointsAction(
    private val client: CallClient,
    private val endpoints: LiveStreamEndpoints.Preconfigured,
    private val streamId: StreamId?,
) : (RequestId) -> Unit {

    override fun invoke(id: RequestId) {
        val nativeClient = client.requireNativeHandle()

        val str = client.json.encodeToString(
            LiveStreamEndpoints.Preconfigured.serializer(),
            endpoints,
        )

        // A null stream id reaches the native side as null; otherwise its id is sent as a string.
        nativeAddLiveStreamingEndpoints(
            nativeClient,
            id.id,
            str,
            streamId?.id?.toString(),
        )
    }
}
