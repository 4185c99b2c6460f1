package co.torvavel

import co.torvavel.model.Participant

/** Delivers one event to each listener it is applied to. */
internal class ParticipantUpdatedEvent(val participant: Participant) : Function1<CallClientListener, Unit> {
    override fun invoke(listener: CallClientListener) { listener.onParticipantUpdated(participant) }
}
