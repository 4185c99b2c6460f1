/*
 * Keeps one timestamp per subclass under key. Commits run asynchronously on HistorySyncManager's
 * scope and are dropped when that scope is inactive, while reads fall back to the current server
 * time when nothing is stored.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.MossSdk
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.kv.PreferenceStore

abstract class RelayTiming2ManagerRef(val key: String) {

    fun commitUpdateTime(time: Long) {
        val simpleName = javaClass.simpleName
        if (HistorySyncManager.scope.isActive) {
            HistorySyncManager.scope.launch { commitUpdateTime(this@RelayTiming2ManagerRef, time, simpleName) }
        }
    }

    fun readTime(): Long {
        return PreferenceStore.getNormalKv().store.getLong(key, MossSdk.getServerTime())
    }
}
