/*
 * Forwards relay subscription callbacks to the listeners in ListenerStore and adds handling for
 * this user. Kind 0 events are parsed as metadata and passed to listeners whose key's first
 * element is 0; when the metadata's pubkey matches this user's, its fields are copied onto the
 * stored user. A close with no reason counts as a failure: background refresh restarts, the proxy
 * config is applied to the base URL, and a sticky FAILED title status is posted before the
 * listeners are told.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.HomeTitleStatus
import com.belvivia.moss.base.model.eventbus.SubscribeStatus
import com.belvivia.moss.base.observer.ListenerStore
import com.belvivia.moss.base.observer.SubscriptionListener
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.schema.UserMetadata
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.MossSdk

class UserSubscriptionObserver(val user: User) : SubscriptionListener {
    /**
     * Every stored listener gets the OK, whatever its key.
     */
    override fun onOk(eventId: String) {
        ListenerStore.store.values.forEach {
            it.onOk(eventId)
        }
    }

    override fun onEvent(eventId: String, event: Event, subId: String) {
        // Events of any other kind are ignored here and reach no listener.
        if (event.kind == 0) {
            val metadata: UserMetadata? = parseUserMetadata(event)
            ListenerStore.store.forEach { entry ->
                if (entry.key.first == event.kind) {
                    entry.value.onEvent(eventId, event, subId)
                }
            }
            // Only metadata for the logged-in pubkey updates the user. All profile fields are
            // overwritten, including with nulls, and then the stored user is updated.
            if (metadata?.pubkey == user.pubkey) {
                // Prefers the stored copy of the user and falls back to the constructor's user
                // when none is found; this local name shadows the property.
                val user = UserManager.findUser(user.pubkey) ?: user
                user.name = metadata.name
                user.displayName = metadata.displayName
                user.about = metadata.about
                user.banner = metadata.banner
                user.gender = metadata.gender
                user.location = metadata.location
                user.website = metadata.website
                user.picture = metadata.picture
                UserManager.updateUser(user)
            }
        }
    }

    /**
     * End-of-stored-events is not forwarded to listeners.
     */
    override fun onEOSE(s: String, subId: String) {
    }

    override fun notifyClosed(s: String, subId: String, reason: String?) {
        if (reason == null) {
            L.d("onFailed msg: $s $subId")
            MossSdk.startBackgroundRefresh()
            MossSdk.proxyConfig?.invoke(MossSdk.baseUrl)
            CoroutineEventBus.postSticky(HomeTitleStatus(SubscribeStatus.FAILED))
        }

        // Listeners hear of every close, with or without a reason, and only after the failure
        // handling above.
        ListenerStore.store.values.forEach {
            it.notifyClosed(s, subId, reason)
        }
        
    }
}
