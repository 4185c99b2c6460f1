package redpacket

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * onDestroy does nothing; LifecycleResult clears its callback and body on destroy with an observer
 * of its own.
 */
class PacketLifecycleObserver : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
    }
}
