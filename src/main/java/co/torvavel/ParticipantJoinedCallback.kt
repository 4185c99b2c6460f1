/*
 * Function object given to listeners; it calls onParticipantJoined with the captured participant.
 */
package co.torvavel

import co.torvavel.model.Participant

class ParticipantJoinedCallback(val participant: Participant)
    : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onParticipantJoined(participant)
    }
}
