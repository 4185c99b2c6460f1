/*
 * Drops one listener id from NostrListenerHub when its owner is destroyed; onCreate does nothing.
 */
package com.belvivia.moss.base.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ListenerRemovalObserver(private val listenerId: String) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Remove listener when the owner is destroyed
        NostrListenerHub.removeListener(listenerId)
    }
}
