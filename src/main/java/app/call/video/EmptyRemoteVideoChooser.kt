/*
 * A chooser that ignores its inputs and always returns a choice with no participant, no track and
 * no track type.
 */
package app.call.video

import co.torvavel.model.Participant
import co.torvavel.model.ParticipantId

class EmptyRemoteVideoChooser : RemoteVideoChooser {

    override fun choose(participants: Map<ParticipantId?, Participant?>, pinnedParticipantId: ParticipantId?, activeResource: ParticipantId?): RemoteVideoChooser.Choice {
        return RemoteVideoChooser.Choice(null, null, null)
    }
}
