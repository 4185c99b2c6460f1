/*
 * Waits one second, then hands mergedTasks and the task list to HistorySyncManager.runTaskAt, but
 * only if the network is up and HistorySyncManager.scope is still active. Failing either check
 * reports onSyncFailed(null).
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.util.NetworkUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun relayHistoryFetchCoroutine(historySyncTasks: ArrayList<HistorySyncManager.SyncTask>, mergedTasks: Int) {
    delay(1000L)
    if (NetworkUtils.checkNetworkConnected()) {
        if(HistorySyncManager.scope.isActive){
            // run task logic
            HistorySyncManager.runTaskAt(mergedTasks, historySyncTasks)
        }else{
            HistorySyncManager.onSyncFailed(null)
        }
    } else {
        HistorySyncManager.onSyncFailed(null)
    }
}
