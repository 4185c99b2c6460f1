package com.belvivia.moss.base.manager

import app.kv.PreferenceStore
import com.belvivia.moss.sdk.repo.DbDispatch

/**
 * Suspends until the update-time task has run on the database executor.
 */
suspend inline fun commitUpdateTime(manager: RelayTiming2ManagerRef, time: Long, pubkey: String) {
    // The time is stored under the manager's key, where readTime looks it up.
    DbDispatch.awaitOnExecutor { PreferenceStore.getNormalKv().store.putLong(manager.key, time) }
}
