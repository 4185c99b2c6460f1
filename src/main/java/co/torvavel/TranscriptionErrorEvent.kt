package co.torvavel

/** Delivers one event to each listener it is applied to. */
internal class TranscriptionErrorEvent(val message: String) : Function1<CallClientListener, Unit> {
    override fun invoke(listener: CallClientListener) { listener.onTranscriptionError(message) }
}
