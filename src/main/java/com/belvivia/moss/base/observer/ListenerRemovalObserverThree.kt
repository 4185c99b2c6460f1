/*
 * Removes a listener id from NostrListenerHub on owner destroy, the same way
 * ListenerRemovalObserver does.
 */
package com.belvivia.moss.base.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ListenerRemovalObserverThree(private val listenerId: String) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        NostrListenerHub.removeListener(listenerId)
    }

}
