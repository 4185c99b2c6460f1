/*
 * When the observed lifecycle is destroyed, the given badge listener is removed from
 * UnreadApplyManager.listeners.
 */
package com.belvivia.moss.base.manager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belvivia.moss.TabBadgeListener

class ListenerRemovingObserver(val listener: TabBadgeListener) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        UnreadApplyManager.listeners.remove(listener)
    }
}
