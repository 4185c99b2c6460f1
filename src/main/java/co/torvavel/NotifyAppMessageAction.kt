/*
 * Delivers an app message and its sender id to any listener it is applied to, unchanged.
 */
package co.torvavel

import co.torvavel.model.ParticipantId

internal class NotifyAppMessageAction(
    private val message: String,
    private val senderId: ParticipantId,
) : (CallClientListener) -> Unit {

    override fun invoke(listener: CallClientListener) {
        listener.onAppMessage(message, senderId)
    }
}
