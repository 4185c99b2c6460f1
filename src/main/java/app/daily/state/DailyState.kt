/*
 * Holds an immutable snapshot of a call: its status, input and publishing flags, local and
 * displayed tracks, participants, devices and screen-share flag. copyWith produces updated
 * snapshots from it.
 */
package app.daily.state

import app.call.video.RemoteVideoChooser
import co.torvavel.model.AvailableDevices
import co.torvavel.model.CallState
import co.torvavel.model.MediaStreamTrack
import co.torvavel.model.Participant
import co.torvavel.model.ParticipantId

/**
 * copyWith takes no screenShareActive argument, so it always keeps this state's screen-share flag;
 * only the generated copy can change that flag. Each omitted argument defaults to the current
 * value.
 */
data class DailyState(
    val status: CallState,
    val inputs: StreamsState,
    val publishing: StreamsState,

    val localParticipantTrack: MediaStreamTrack?,
    val displayedRemoteParticipant: RemoteVideoChooser.Choice?,
    val remoteVideoChooser: RemoteVideoChooser,

    val allParticipants: Map<ParticipantId, Participant>,

    val availableDevices: AvailableDevices,
    val activeAudioDevice: String?,
    val screenShareActive: Boolean = false,
) {
    /**
     * Returns a copy of this state with the given values replaced.
     */
    fun copyWith(
        newStatus: CallState = status,
        newInputs: StreamsState = inputs,
        newPublishing: StreamsState = publishing,
        newLocalParticipantTrack: MediaStreamTrack? = localParticipantTrack,
        newDisplayedRemoteParticipant: RemoteVideoChooser.Choice? = displayedRemoteParticipant,
        newRemoteVideoChooser: RemoteVideoChooser = remoteVideoChooser,
        newAllParticipants: Map<ParticipantId, Participant> = allParticipants,
        newAvailableDevices: AvailableDevices = availableDevices,
        newActiveAudioDevice: String? = activeAudioDevice,
    ): DailyState = DailyState(
        newStatus,
        newInputs,
        newPublishing,
        newLocalParticipantTrack,
        newDisplayedRemoteParticipant,
        newRemoteVideoChooser,
        newAllParticipants,
        newAvailableDevices,
        newActiveAudioDevice,
        screenShareActive,
    )

    /**
     * cameraEnabled and micEnabled are var. copyWith reuses the same StreamsState reference unless
     * a new one is passed, so changing a flag on one snapshot changes it in every snapshot that
     * shares that object.
     */
    data class StreamsState(
        var cameraEnabled: Boolean,
        var micEnabled: Boolean,
        val screenVideoEnabled: Boolean,
    )

    companion object
}
