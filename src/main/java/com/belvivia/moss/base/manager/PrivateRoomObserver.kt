/*
 * Listens on a room subscription for one user. It passes an event to handleBurnConfig when the
 * relay argument equals GroupOperateManager.sessionId, the room id or the peer pubkey. The other
 * callbacks are empty, so acks, end-of-stored-events and closes have no effect here.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.observer.SubscriptionListener
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.Event

internal class PrivateRoomObserver(
    private val user: User,
    private val roomId: String,
    private val peerPubkey: String
) : SubscriptionListener {

    override fun onEvent(
        subId: String,
        event: Event,
        relay: String
    ) {
        // Unlike RoomMessageObserver, a relay argument equal to GroupOperateManager.sessionId also
        // counts as a match.
        if (GroupOperateManager.sessionId == relay || roomId == relay || peerPubkey == relay) {
            // Every matching event goes to handleBurnConfig, whatever its kind.
            handleBurnConfig(user, event)
        }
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
