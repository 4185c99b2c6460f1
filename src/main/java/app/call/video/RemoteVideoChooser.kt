/*
 * Contract for picking a remote participant and track from a participant map, given pinned and
 * active ids; any field of the resulting choice may be null.
 */
package app.call.video

import app.daily.state.TrackSource
import co.torvavel.model.MediaStreamTrack
import co.torvavel.model.Participant
import co.torvavel.model.ParticipantId

interface RemoteVideoChooser {

    data class Choice(
        val participant: Participant?,
        val track: MediaStreamTrack?,
        val trackType: TrackSource?
    )

    fun choose(participants: Map<ParticipantId?, Participant?>, pinnedParticipantId: ParticipantId?, activeResource: ParticipantId?): Choice
}
