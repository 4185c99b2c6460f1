/*
 * Calls onTranscriptionStopped on each listener it is applied to, passing the participant id
 * (which may be null) and the forced flag.
 */
package co.torvavel

import co.torvavel.model.ParticipantId

internal class TranscriptionStoppedAction(
  private val participantId: ParticipantId?,
  private val forced: Boolean,
) : Function1<CallClientListener, Unit> {
  override fun invoke(listener: CallClientListener) {
    listener.onTranscriptionStopped(participantId, forced)
  }
}
