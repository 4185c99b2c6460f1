/*
 * Tells a listener that a stream stopped: kind 0 reports a recording, any other kind a live
 * stream.
 */
package app.daily.state

import co.torvavel.CallClientListener
import co.torvavel.model.streaming.StreamId

class StreamCallbackAction(
    val streamId: StreamId,
    val kind: Int,
) : (CallClientListener) -> Unit {

    override fun invoke(client: CallClientListener) {
        when (kind) {
            0 -> client.onRecordingStopped(streamId)
            else -> client.onLiveStreamStopped(streamId)
        }
    }
}
