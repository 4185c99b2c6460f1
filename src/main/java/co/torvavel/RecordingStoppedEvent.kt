package co.torvavel

import co.torvavel.model.streaming.StreamId

/** Delivers one event to each listener it is applied to. */
internal class RecordingStoppedEvent(val streamId: StreamId) : Function1<CallClientListener, Unit> {
    override fun invoke(listener: CallClientListener) { listener.onRecordingStopped(streamId) }
}
