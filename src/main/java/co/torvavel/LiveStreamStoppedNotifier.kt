/*
 * Tells the listener it is invoked on that the live stream with the captured id stopped.
 */
package co.torvavel

import co.torvavel.model.streaming.StreamId

internal class LiveStreamStoppedNotifier(
    private val streamId: StreamId
) : Function1<CallClientListener, Unit> {
    override fun invoke(listener: CallClientListener) {
        listener.onLiveStreamStopped(streamId)
    }
}
