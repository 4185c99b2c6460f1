/*
 * Adds a SubscriptionListener to NostrListenerHub under the owner's hash code and attaches an
 * observer that removes it on destroy. Both methods differ only in which removal observer class
 * they attach.
 */
package com.belvivia.moss.base.observer

import androidx.lifecycle.LifecycleOwner

object ListenerRegistry {

    fun registerListener(owner: LifecycleOwner, listener: SubscriptionListener) {
        // A second registration from the same owner overwrites the first, because the id is only
        // the hash code string.
        val listenerId = owner.hashCode().toString()
        NostrListenerHub.addListener(listenerId, listener)
        owner.lifecycle.addObserver(ListenerRemovalObserver(listenerId))
    }

    fun registerScopedListener(owner: LifecycleOwner, listener: SubscriptionListener) {
        val listenerId = owner.hashCode().toString()
        NostrListenerHub.addListener(listenerId, listener)
        owner.lifecycle.addObserver(ListenerRemovalObserverTwo(listenerId))
    }

}
