/*
 * Delivers an active-speaker change, where the participant may be null, to any listener it is
 * applied to.
 */
package co.torvavel

import co.torvavel.model.Participant

internal class NotifyActiveSpeakerChangedAction(
    private val participant: Participant?,
) : (CallClientListener) -> Unit {

    override fun invoke(listener: CallClientListener) {
        listener.onActiveSpeakerChanged(participant)
    }
}
