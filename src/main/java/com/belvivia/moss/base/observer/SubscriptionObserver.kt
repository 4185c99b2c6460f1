/*
 * On owner destroy, hands every stored subscription id to MossSubscriber.unsubscribe in one call.
 */
package com.belvivia.moss.base.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belvivia.moss.sdk.nostr.data.subscriber.impl.MossSubscriber

class SubscriptionObserver(private val subscriptions: List<String>) :
    DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        MossSubscriber.unsubscribe(subscriptions)
    }

}
