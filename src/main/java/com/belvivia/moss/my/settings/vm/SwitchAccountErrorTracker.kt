/*
 * Reports a failed account switch. It records an AppSwitch duration event for accountId, with the
 * user's pubkey and the error message, and then passes the same error on to UserSwitchVM's state
 * flow.
 */
package com.belvivia.moss.my.settings.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.util.EventTracker
import kotlinx.coroutines.launch

class SwitchAccountErrorTracker(
    private val accountId: Long,
    private val user: User,
    private val userSwitchVM: UserSwitchVM,
    private val source: Int
) : (
    UiError
) -> Unit {
    override fun invoke(error: UiError) {
        EventTracker.trackDurationEvent(
            EventTracker.Event.AppSwitch,
            accountId,
            false,
            mapOf("pubkey" to user.pubkey),
            error.message
        )
        // The switch screen gets the failure, whichever step (0 login, 1 history) reported it.
        userSwitchVM.viewModelScope.launch {
            // Emitting in a launched coroutine lets invoke return without waiting for collectors.
            userSwitchVM.stateFlow.emit(UiState.Error(error))
        }
    }
}
