/*
 * Receives call events. Only onParticipantChanged must be implemented; onError and onStateChanged
 * default to doing nothing.
 */
package app.daily.state

import co.torvavel.model.Participant

interface DailyStateListener {
    fun onError(message: String) {}
    fun onParticipantChanged(participant: Participant)
    fun onStateChanged(newState: DailyState) {}

    companion object
}
