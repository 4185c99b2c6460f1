package com.belvivia.moss.my.settings.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.util.catchApiHttpException
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.util.EventTracker
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SwitchAccountErrorTracker(
    private val accountId: Long,
    private val user: User,
    private val userSwitchVM: UserSwitchVM,
    private val source: Int
) : (
    UiError
) -> Unit {
    /**
     * Records a failed AppSwitch duration event keyed by accountId before any recovery attempt.
     */
    override fun invoke(error: UiError) {
        EventTracker.trackDurationEvent(
            EventTracker.Event.AppSwitch,
            accountId,
            false,
            mapOf("pubkey" to user.pubkey),
            error.message
        )
        // Source 0 resyncs account data straight away; other sources first query account status.
        when (source) {
            0 -> {
                userSwitchVM.viewModelScope.launch {
                    syncAccountData(user.pubkey).catchApiHttpException {
                        userSwitchVM.stateFlow.emit(UiState.Error(it))
                    }.collect {
                        tryLogin(user.pubkey)
                    }
                }
            }
            else -> {
                userSwitchVM.viewModelScope.launch {
                    getAccountStatus(user.pubkey).map { it.data }.catchAccountError {
                        // Only error code 604 triggers resync and login; other account errors are
                        // swallowed with no state emitted.
                        if (it.code == 604) {
                            syncAccountData(user.pubkey).catchApiHttpException {
                                userSwitchVM.stateFlow.emit(UiState.Error(it))
                            }.collect {
                                tryLogin(user.pubkey)
                            }
                        }
                    }.collect {
                    }
                }
            }
        }
    }
}
