/*
 * Clears the active session and leaves the call client, taken at construction, when the view model
 * is cleared.
 */
package com.belvivia.moss.call.group.vm

import app.daily.state.DailyCallManager
import app.viewmodel.StateViewModel
import com.belvivia.moss.sdk.MossSdk

class GroupCallLeaveVM : StateViewModel<Boolean>() {

    val callClient = DailyCallManager.instance.getCallClient()

    override fun onCleared() {
        MossSdk.activeSession = null
        callClient.leave()
    }
}
