/*
 * Receives callbacks for relay connection changes and for the messages relays send back, with one
 * method each for EVENT, EOSE, OK, NOTICE, CLOSED and AUTH; instances are registered through
 * NostrClient.addListener.
 */
package com.belvivia.moss.sdk.nostr.data

import com.belvivia.moss.sdk.nostr.model.Event

interface NostrListener {
    fun onOpen(relay: String, msg: String)
    fun onClose(relay: String, reason: String)
    fun onFailure(relay: String, eventId: String?, msg: String?, throwable: Throwable? = null)
    fun onError(relay: String, msg: String, throwable: Throwable? = null)
    fun onEvent(subscriptionId: String, event: Event, relay: String)
    fun onNotice(relay: String, msg: String)
    fun onEOSE(relay: String, subscriptionId: String)
    fun onOk(relay: String, id: String, accepted: Boolean, msg: String)
    fun onClosed(relay: String, subscriptionId: String, reason: String)
    fun onAuth(relay: String, challengeString: String)
}
