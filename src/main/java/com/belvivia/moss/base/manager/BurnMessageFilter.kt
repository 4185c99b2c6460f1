/*
 * A two-argument callback that compares items with msgId and writes each match into ref; what the
 * arguments hold depends on kind.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.res.BurnCountdownMessage
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.MessageSendState
import java.io.Serializable
import kotlin.jvm.internal.Ref

internal class BurnMessageFilter(
    private val kind: Int,
    private val ref: Serializable,
    private val msgId: String,
) : (Any, Any) -> Unit {
    override fun invoke(
        eventId: Any,
        receiverId: Any
    ) {
        when (kind) {
            0 -> {
                // For kind 0 the second argument is a BurnCountdownMessage, and a chatId match
                // appends the first argument to ref as a String.
                if ((receiverId as BurnCountdownMessage).chatId == msgId) {
                    (ref as ArrayList<String>).add(eventId as String)
                }
            }

            else -> {
                // For any other kind the first argument is an Event; an id match is stored in ref
                // and its send state set to FAILED.
                val event = eventId as Event
                if (event.id == msgId) {
                    (ref as Ref.ObjectRef<Event>).element = event
                    updateSendState(event.id, MessageSendState.FAILED)
                }
            }
        }
    }
}
