/*
 * Carries a stream id and error message, and delivers both to a listener's live stream error
 * callback when invoked.
 */
package co.torvavel

import co.torvavel.model.streaming.StreamId

internal class LiveStreamErrorNotifier(
    private val streamId: StreamId,
    private val errorMsg: String
) : Function1<CallClientListener, Unit> {
    override fun invoke(listener: CallClientListener) {
        listener.onLiveStreamError(streamId, errorMsg)
    }
}
