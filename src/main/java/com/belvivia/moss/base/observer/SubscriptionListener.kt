/*
 * Extends CloseListener, so a single object receives events, EOSE and OK replies as well as
 * closes.
 */
package com.belvivia.moss.base.observer

import com.belvivia.moss.sdk.nostr.model.Event

interface SubscriptionListener: CloseListener {
    fun onOk(id: String)
    fun onEvent(relay: String, event: Event, subscriptionId: String)
    fun onEOSE(relay: String, subscriptionId: String)
}
