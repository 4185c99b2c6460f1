/*
 * On destroy, removes the owner's entry from NostrListenerHub.openListeners, keyed by the owner's
 * hash code as a string.
 */
package com.belvivia.moss.base.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class OpenListenerRemovalObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {
        NostrListenerHub.openListeners.remove(owner.hashCode().toString())
    }

}
