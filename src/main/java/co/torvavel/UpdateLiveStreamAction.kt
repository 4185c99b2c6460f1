/*
 * Encodes streaming update settings to JSON with the client's Json instance, then passes the
 * string, the request id and an optional stream id to the native live-stream update.
 */
package co.torvavel

import co.torvavel.model.RequestId
import co.torvavel.model.streaming.StreamId
import co.torvavel.model.streaming.StreamingUpdateSettings

internal class UpdateLiveStreamAction(
    private val client: CallClient,
    private val settings: StreamingUpdateSettings,
    private val streamId: StreamId?,
) : (RequestId) -> Unit {

    override fun invoke(id: RequestId) {
        // The handle is fetched before serialization, so encoding runs only once a handle has been
        // obtained.
        val nativeClient = client.requireNativeHandle()

        val str = client.json.encodeToString(
            StreamingUpdateSettings.serializer(),
            settings,
        )

        // A null stream id is sent as null, otherwise as its string form.
        nativeUpdateLiveStream(
            nativeClient,
            id.id,
            str,
            streamId?.id?.toString(),
        )
    }
}
