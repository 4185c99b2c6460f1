/*
 * Holds a live stream status and reports it to whichever listener it is invoked on as started.
 */
package co.torvavel

import co.torvavel.model.livestream.LiveStreamStatus

internal class LiveStreamStartedNotifier(
    private val status: LiveStreamStatus
) : Function1<CallClientListener, Unit> {
    override fun invoke(listener: CallClientListener) {
        listener.onLiveStreamStarted(status)
    }
}
