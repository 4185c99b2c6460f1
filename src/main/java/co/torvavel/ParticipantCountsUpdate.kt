/*
 * Listener action that delivers the captured participant counts to a listener's
 * onParticipantCountsUpdated callback.
 */
package co.torvavel

import co.torvavel.model.ParticipantCounts

class ParticipantCountsUpdate(val participantCounts: ParticipantCounts)
    : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onParticipantCountsUpdated(participantCounts)
    }
}
