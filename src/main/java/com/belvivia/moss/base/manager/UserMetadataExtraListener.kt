package com.belvivia.moss.base.manager

import com.belvivia.moss.base.observer.SubscriptionListener
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.Event

class UserMetadataExtraListener (
    @JvmField val user : User,
    @JvmField  val myPubkey:String,
    @JvmField val teamAdmin:String
): SubscriptionListener {
    override fun onEvent(relayUrl: String, event: Event, signer:String) {

        // Only events signed by this user or the team admin are stored; all others are dropped.
        if (myPubkey != signer && teamAdmin != signer){
            return
        }

        // The false flag is passed through unchanged to the metadata save.
        saveUserMetadataExtra(user, event, false)


    }

    override fun onOk(relayUrl: String) {

    }

    override fun notifyClosed(relayUrl: String, subId: String, reason: String?) {

    }

    override fun onEOSE(relayUrl: String, subId: String) {

    }
}
