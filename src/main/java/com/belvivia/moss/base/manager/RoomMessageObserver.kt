/*
 * Passes events to handleRelationship for one user when the relay argument equals the room id or
 * the peer pubkey. Any other relay value returns before handling. The remaining subscription
 * callbacks do nothing, so acks, end-of-stored-events and closes are ignored.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.observer.SubscriptionListener
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.Event

internal class RoomMessageObserver(
    private val user: User,
    private val roomId: String,
    private val peerPubkey: String
) : SubscriptionListener {

    override fun onEvent(
        subId: String,
        event: Event,
        relay: String
    ) {
        if (roomId != relay && peerPubkey != relay) return
        // sound is passed as false for every event taken here.
        handleRelationship(user, event, sound = false)
    }

    override fun onOk(relay: String) {
    }

    override fun onEOSE(subId: String, relay: String) {
    }

    override fun notifyClosed(
        subId: String,
        relay: String,
        msg: String?
    ) {
    }

}
