/*
 * Subscription listener whose four callbacks all do nothing, for places that must pass a listener
 * but need no reaction to acknowledgements, events or closes.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.base.observer.SubscriptionListener
import com.belvivia.moss.sdk.nostr.model.Event

class NoOpMessageObserver : SubscriptionListener {
    override fun onOk(id: String) {
    }

    override fun onEvent(eventId: String, event: Event, relay: String) {
    }

    override fun onEOSE(subId: String, relay: String) {
    }

    override fun notifyClosed(relay: String, reason: String, subscriptionId: String?) {
    }
}
