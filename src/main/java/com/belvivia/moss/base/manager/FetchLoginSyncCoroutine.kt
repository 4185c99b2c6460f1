/*
 * Loads the task's cached list and logs it as JSON. An empty list reports true at once; otherwise
 * processList starts at index 0 and is handed result.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson

/**
 * 描述: 登录同步拉取
 */
internal object FetchLoginSyncCoroutine {
    suspend fun fetch(task: LoginSyncRelayManager.LoginSyncTask, result: (Boolean) -> Unit) {
        val cache = task.loadList()
        L.i("fetch ${toJson(cache)}")
        if (cache.isEmpty()) {
            result(true)
        } else {
            task.processList(cache, 0, result)
        }
    }
}
