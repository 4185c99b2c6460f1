package ime

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belvivia.moss.sdk.util.L

/**
 * Lifecycle hook for screens that move views with the keyboard; logs when such a screen goes away.
 */
object ImeViewLifecycleObserver : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        L.d("ime view owner destroyed: ${owner.javaClass.simpleName}")
    }
}
