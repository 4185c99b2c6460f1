package com.belvivia.moss.base.manager

import com.belvivia.moss.base.observer.SubscriptionListener
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.MessageSendState

/**
 * Live direct-message subscription of the account (subscription id GroupOperateManager.sessionId):
 * system events of the session token go to the transfer and call handlers, the rest are stored as
 * incoming direct messages, like the direct-message history sync does.
 */
internal class DirectMessageObserver(
    private val user: User
) : SubscriptionListener {

    override fun onEvent(relay: String, event: Event, subscriptionId: String) {
        if (GroupOperateManager.sessionId != subscriptionId) return
        if (event.pubkey == MossSdk.sessionToken) {
            handleTransferEvent(user, event, false)
            handleCallEvent(user, event, false)
        } else {
            handleIncomingMessage(event, user, true)
        }
    }

    /** The relay took a sent message: it is marked sent (and pushed to its receiver) and leaves the failure watch. */
    override fun onOk(id: String) {
        // Taken once the sender has recorded the message and queued its save (ConversationUtils.sendPrivateMessage).
        synchronized(eventMap) { eventMap.entries.firstOrNull { it.key == id } }?.let {
            pushSentMessage(it, id, MessageSendState.SUCCESS)
            eventMap.remove(id)
        }
    }

    override fun onEOSE(relay: String, subscriptionId: String) {
    }

    override fun notifyClosed(relay: String, reason: String, subscriptionId: String?) {
    }
}
