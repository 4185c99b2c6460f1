/*
 * When the connection opens, this runs the login history sync unless the stored task state shows a
 * run in progress. It then starts background refresh and, while GroupOperateManager.timer is
 * unset, schedules one periodic sync timer.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.observer.OpenListener
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.RemoteConfigUtils
import app.kv.PreferenceStore
import java.util.Timer

class LoginHistoryListener(val user: User, val since: Long, val isNew: Boolean) : OpenListener {

    override fun onOpen(first: String, second: String) {
        var taskState = PreferenceStore.getNormalKv().store.getString("login_message_history_task_state", "")?:""
        // An empty state counts as never run.
        if(taskState.equals("SUCCESS") || taskState.equals("")) {
            L.i("fetch login history is start")
            HistorySyncManager.start(
                user = user,
                since = since,
                isNew = isNew
            )
        } else {
            L.e("fetch login history is processing")
        }
        MossSdk.app.startBackgroundRefresh()

        if (null == GroupOperateManager.timer) {
            val chatConfig = RemoteConfigUtils.getChatConfig()
            val timer = Timer()
            GroupOperateManager.timer = timer
            // The first run is immediate, then one follows every teamMsgPollingFrequency minutes;
            // a value of 5 gives 5 * 60 * 1000 = 300000 ms.
            timer.schedule(
                PeriodicSyncTimer(),
                0L,
                chatConfig.teamMsgPollingFrequency * 60 * 1000L
            )
        }
    }
}
