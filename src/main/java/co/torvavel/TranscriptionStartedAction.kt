/*
 * Delivers the captured transcription status to each listener it is applied to, through
 * onTranscriptionStarted.
 */
package co.torvavel

import co.torvavel.model.transcription.TranscriptionStatus

internal class TranscriptionStartedAction(
  private val status: TranscriptionStatus,
) : Function1<CallClientListener, Unit> {
  override fun invoke(listener: CallClientListener) {
    listener.onTranscriptionStarted(status)
  }
}
