/*
 * Removes the owner's entry from NostrListenerHub.errorListeners when the owner is destroyed,
 * using the same hashCode key that addErrorListener stores.
 */
package com.belvivia.moss.base.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ErrorListenerRemovalObserver: DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        NostrListenerHub.errorListeners.remove(owner.hashCode())
    }

}
