package co.torvavel

import co.torvavel.model.recording.RecordingStatus

/** Delivers one event to each listener it is applied to. */
internal class RecordingStartedEvent(val status: RecordingStatus) : Function1<CallClientListener, Unit> {
    override fun invoke(listener: CallClientListener) { listener.onRecordingStarted(status) }
}
