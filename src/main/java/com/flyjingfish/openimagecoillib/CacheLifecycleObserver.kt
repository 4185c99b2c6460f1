/*
 * Cleans up per-screen decode state when a lifecycle owner is destroyed: it empties the shared
 * cache map, stops observing, and drops its key from the DecodeCacheHolder singleton's cacheMap.
 */
package com.flyjingfish.openimagecoillib

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.HashMap

internal class CacheLifecycleObserver(
    private val key: String?, private val cache: HashMap<Any, Any>
) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            cache.clear()
            source.lifecycle.removeObserver(this)
            val holder = DecodeCacheHolder.getInstance()
            // With a null key the cache is still cleared and the observer removed, but the holder
            // map is left untouched.
            if (key == null) {
                return
            }
            holder.cacheMap.remove(key)
        }
    }
}
