/*
 * A chooser fixed to one participant id. A participant with media makes choose throw
 * NotImplementedError. A participant without media is returned alone only when the availability
 * check passes.
 */
package app.call.video

import app.daily.state.TrackSource
import co.torvavel.model.Participant
import co.torvavel.model.ParticipantId
import com.belvivia.moss.call.util.VideoSettingsHelper

data class RemoteVideoChooserManual(val participantId: ParticipantId? = null, val trackType: TrackSource? = null) : RemoteVideoChooser {

    override fun choose(participants: Map<ParticipantId?, Participant?>, pinnedParticipantId: ParticipantId?, activeResource: ParticipantId?): RemoteVideoChooser.Choice {
        val participant = participants[participantId]
        // A participant that has media is not handled by this chooser.
        if (participant?.media != null) {
            throw NotImplementedError()
        }
        // When participantId is null or missing from the map, participant is null. The call then
        // goes to the default chooser with the same arguments.
        return if (participant != null && VideoSettingsHelper.isVideoAvailable(null)) {
            RemoteVideoChooser.Choice(participant, null, null)
        } else {
            DefaultRemoteVideoChooser.choose(participants, pinnedParticipantId, activeResource)
        }
    }
}
