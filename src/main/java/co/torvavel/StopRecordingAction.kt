/*
 * On invocation, asks the native layer to stop a recording under the given request id.
 */
package co.torvavel

import co.torvavel.model.RequestId
import co.torvavel.model.streaming.StreamId

internal class StopRecordingAction(
    private val client: CallClient,
    private val streamId: StreamId?,
) : (RequestId) -> Unit {

    /**
     * A null stream id is sent as null, otherwise as its string form.
     */
    override fun invoke(id: RequestId) {
        nativeStopRecording(
            client.requireNativeHandle(),
            id.id,
            streamId?.id?.toString(),
        )
    }
}
