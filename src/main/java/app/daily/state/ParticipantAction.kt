/*
 * Delivers one participant event to a listener, with kind choosing joined (0), updated (1) or, for
 * any other value, active speaker changed.
 */
package app.daily.state

import co.torvavel.CallClientListener
import co.torvavel.model.Participant

class ParticipantAction(
    val participant: Participant,
    val kind: Int,
) : (CallClientListener) -> Unit {

    override fun invoke(client: CallClientListener) {
        when (kind) {
            0 -> client.onParticipantJoined(participant)
            1 -> client.onParticipantUpdated(participant)
            else -> client.onActiveSpeakerChanged(participant)
        }
    }
}
