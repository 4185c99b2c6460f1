package com.belvivia.moss.base.manager

import com.belvivia.moss.base.manager.LoginSyncRelayManager.LoginSyncTask as Relay
import com.belvivia.moss.sdk.model.req.account.User

object RelayLoginSyncContinuation {

    suspend fun invoke(
        frameworkService: ArrayList<Relay>,
        bufferSize: (Any?) -> Unit,
        user: User,
        loadingStatusObserver: () -> Unit
    ) {
        // Starts relay syncing at index 0; ManagerTaskAction receives the user and loading
        // observer.
        LoginSyncRelayManager.fetchSequence(frameworkService, 0, ManagerTaskAction(0, user, loadingStatusObserver), bufferSize)
    }
}
