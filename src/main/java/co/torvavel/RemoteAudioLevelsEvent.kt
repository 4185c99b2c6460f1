package co.torvavel

import co.torvavel.model.ParticipantId

/** Delivers one event to each listener it is applied to. */
internal class RemoteAudioLevelsEvent(val audioLevels: Map<ParticipantId, Float>) : Function1<CallClientListener, Unit> {
    override fun invoke(listener: CallClientListener) { listener.onRemoteParticipantsAudioLevel(audioLevels) }
}
