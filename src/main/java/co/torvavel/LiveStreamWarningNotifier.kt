/*
 * Pairs a stream id with a warning message and forwards both together to the listener's live
 * stream warning callback on each invocation.
 */
package co.torvavel

import co.torvavel.model.streaming.StreamId

internal class LiveStreamWarningNotifier(
    private val streamId: StreamId,
    private val warningMsg: String
) : Function1<CallClientListener, Unit> {
    override fun invoke(listener: CallClientListener) {
        listener.onLiveStreamWarning(streamId, warningMsg)
    }
}
