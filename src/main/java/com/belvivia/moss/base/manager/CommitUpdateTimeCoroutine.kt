package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.repo.DbDispatch

/**
 * Suspends until the update-time task has run on the database executor.
 */
suspend inline fun commitUpdateTime(manager: RelayTiming2ManagerRef, time: Long, pubkey: String) {
    DbDispatch.awaitOnExecutor(
        UpdateTimeTask(manager, time, pubkey, 0)
    )
}
