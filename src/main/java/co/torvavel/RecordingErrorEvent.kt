package co.torvavel

import co.torvavel.model.streaming.StreamId

/** Delivers one event to each listener it is applied to. */
internal class RecordingErrorEvent(val streamId: StreamId, val message: String) : Function1<CallClientListener, Unit> {
    override fun invoke(listener: CallClientListener) { listener.onRecordingError(streamId, message) }
}
