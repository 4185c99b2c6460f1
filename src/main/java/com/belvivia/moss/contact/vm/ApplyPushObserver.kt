/*
 * Listens for relay acknowledgements and, when the acknowledged value matches the view model's
 * pending pubkey, sends an apply-type private push message once. Event, end-of-stored-events and
 * close callbacks do nothing.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.base.firebase.FirebaseManager
import com.belvivia.moss.base.firebase.model.PushMessage
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.observer.SubscriptionListener
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.PushMessageType

class ApplyPushObserver(
    private val viewModel: BaseContactApplyAndExternalInfoVM,
    private val pubkey: String
) : SubscriptionListener {
    override fun onOk(relay: String) {
        // Without a signed-in user nothing is sent, and the view model's pubkey stays set.
        val currentUser = UserManager.getCurrentUser() ?: return
        if (viewModel.pubkey == relay) {
            // Cleared before sending, so this call consumes the match and later acknowledgements
            // do not resend the push.
            viewModel.pubkey = ""
            FirebaseManager.sendMessage(
                PushMessage(
                    PushMessageType.APPLY.value,
                    ConversationRoomType.PRIVATE.value,
                    pubkey,
                    currentUser.showName,
                    "",
                    relay
                )
            )
        }
    }

    override fun onEvent(eventId: String, event: Event, relay: String) {
    }

    override fun onEOSE(subId: String, relay: String) {
    }

    override fun notifyClosed(relay: String, reason: String, subscriptionId: String?) {
    }
}
