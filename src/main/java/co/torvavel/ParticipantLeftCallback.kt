/*
 * Function object that calls a given listener's onParticipantLeft with the captured participant
 * and the reason it left.
 */
package co.torvavel

import co.torvavel.model.Participant
import co.torvavel.model.ParticipantLeftReason

class ParticipantLeftCallback(
    val participant: Participant,
    val reason: ParticipantLeftReason)
    : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onParticipantLeft(participant, reason)
    }
}
