/*
 * Coroutine body that starts HistorySyncManager's task run at index 0 of the given task list; the
 * scope argument is unused.
 */
package com.belvivia.moss.base.manager

import kotlinx.coroutines.CoroutineScope

class FetchRelayEventsCoroutine(
    private val events: ArrayList<HistorySyncManager.SyncTask>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        HistorySyncManager.runTaskAt(0, events)
    }
}
