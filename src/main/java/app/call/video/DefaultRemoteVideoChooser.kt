/*
 * Picks which remote participant's video to show and which of their tracks to use. The participant
 * is chosen in this order: the first non-local one sharing a screen, then the active id, then the
 * pinned id, then the first non-local one with camera video. Once a participant is chosen, their
 * screen video is used before their camera.
 */
package app.call.video

import app.daily.state.TrackSource
import co.torvavel.model.MediaStreamTrack
import co.torvavel.model.Participant
import co.torvavel.model.ParticipantId
import com.belvivia.moss.call.util.VideoSettingsHelper

object DefaultRemoteVideoChooser : RemoteVideoChooser {

    override fun choose(participants: Map<ParticipantId?, Participant?>, pinnedParticipantId: ParticipantId?, activeResource: ParticipantId?): RemoteVideoChooser.Choice {
        // First-match steps follow the map's iteration order. With A on camera only and B sharing
        // a screen, B wins even when A is the active id.
        val participantId = participants.values
            .firstOrNull { !it!!.info.isLocal && VideoSettingsHelper.isVideoAvailable(it.media?.screenVideo) }
            ?.id ?: validId(participants, activeResource)
            ?: validId(participants, pinnedParticipantId) ?: participants.values.firstOrNull {
                !it!!.info.isLocal && VideoSettingsHelper.isVideoAvailable(it.media?.camera)
            }?.id
        val participant = participants[participantId]
        val track: MediaStreamTrack?
        val trackType: TrackSource?

        if (VideoSettingsHelper.isVideoAvailable(participant?.media?.screenVideo)) {
            track = participant?.media?.screenVideo?.track
            trackType = TrackSource.AutoTrack
        } else if (VideoSettingsHelper.isVideoAvailable(participant?.media?.camera)) {
            track = participant?.media?.camera?.track
            trackType = TrackSource.NoTrack
        } else {
            track = null
            trackType = null
        }

        return RemoteVideoChooser.Choice(participant, track, trackType)
    }

    /**
     * Yields the id only when it maps to a non-local participant; a null, absent or local id
     * yields null.
     */
    private fun validId(participants: Map<ParticipantId?, Participant?>, activeResource: ParticipantId?): ParticipantId? {
        return participants[activeResource]?.let {
            if (it.info.isLocal) null else activeResource
        }
    }
}
