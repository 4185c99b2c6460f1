/*
 * Delivers the captured transcription message to each listener it is applied to, through
 * onTranscriptionMessage.
 */
package co.torvavel

import co.torvavel.model.transcription.TranscriptionMessageData

internal class TranscriptionMessageAction(
  private val data: TranscriptionMessageData,
) : Function1<CallClientListener, Unit> {
  override fun invoke(listener: CallClientListener) {
    listener.onTranscriptionMessage(data)
  }
}
