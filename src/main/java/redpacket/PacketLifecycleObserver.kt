package redpacket

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * onDestroy does nothing, so the callback and body in LifecycleResult are not cleared on destroy.
 */
class PacketLifecycleObserver : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
    }
}
