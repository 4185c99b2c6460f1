/*
 * Starts LoginSyncRelayManager.fetchSequence at index 0 of the task list. It passes a
 * ManagerTaskAction built from 0, the user and onFinished.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.manager.LoginSyncRelayManager.LoginSyncTask
import com.belvivia.moss.sdk.model.req.account.User

object RelayLoginSyncContinuation {

    suspend fun invoke(
        tasks: ArrayList<LoginSyncTask>,
        callback: (Any?) -> Unit,
        user: User,
        onFinished: () -> Unit
    ) {
        LoginSyncRelayManager.fetchSequence(tasks, 0, ManagerTaskAction(0, user, onFinished), callback)
    }
}
