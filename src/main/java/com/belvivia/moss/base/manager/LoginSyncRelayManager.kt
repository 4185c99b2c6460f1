package com.belvivia.moss.base.manager

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Runs the login sync tasks one after another; a failed task is tried again after a second, and
 * [ManagerTaskAction] (kind 0) finishes the login once the last task has succeeded.
 */
object LoginSyncRelayManager {

    /** One step of the login sync: a cached list that is worked through from index 0. */
    interface LoginSyncTask {
        fun loadList(): List<*>

        fun processList(list: List<*>, index: Int, result: (Boolean) -> Unit)
    }

    fun fetchSequence(
        tasks: ArrayList<*>,
        index: Int,
        coordinator: ManagerTaskAction,
        callback: (Any?) -> Unit,
    ) {
        val task = tasks.getOrNull(index) as LoginSyncTask?
        if (task == null) {
            coordinator.invoke()
            return
        }
        if (CacheManager.scope.isActive) {
            CacheManager.scope.launch {
                FetchLoginSyncCoroutine.fetch(task, EventFetchCallback2(tasks, index, coordinator, callback))
            }
        }
    }
}
