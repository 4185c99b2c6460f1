/*
 * Listens on a relay subscription and passes each event to the call, transfer and transfer status
 * handlers, in that order. It does so only when the event's recipient equals
 * GroupOperateManager.salt. The OK, closed and end-of-stored-events callbacks do nothing.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.observer.SubscriptionListener
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.Event

class CallTransferEventListener(@JvmField val user: User): SubscriptionListener {

    override fun onEvent(subscriptionId: String, event: Event, recipient: String) {
        if(GroupOperateManager.salt == recipient) {
            handleCallEvent(user, event, false)
            handleTransferEvent(user, event, false)
            handleTransferStatus(user, event)
        }
    }

    override fun onOk(id: String) {}

    override fun notifyClosed(relay: String, reason: String, subscriptionId: String?) {}

    override fun onEOSE(relay: String, subscriptionId: String) {}
}
