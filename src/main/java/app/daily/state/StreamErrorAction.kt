/*
 * Passes a stream id and message to a listener as a live stream warning (kind 0), a live stream
 * error (1) or, otherwise, a recording error.
 */
package app.daily.state

import co.torvavel.CallClientListener
import co.torvavel.model.streaming.StreamId

class StreamErrorAction(
    val streamId: StreamId,
    val message: String,
    val kind: Int,
) : (CallClientListener) -> Unit {

    override fun invoke(client: CallClientListener) {
        when (kind) {
            0 -> client.onLiveStreamWarning(streamId, message)
            1 -> client.onLiveStreamError(streamId, message)
            else -> client.onRecordingError(streamId, message)
        }
    }
}
