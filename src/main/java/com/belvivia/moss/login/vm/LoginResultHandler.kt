/*
 * Handles a login failure. For every kind it first records the login duration with the user's
 * pubkey and the error's message. Kind 0 then emits an internal error state from the view model's
 * scope. Any other kind launches SyncRelayErrorLambda in that scope.
 */
package com.belvivia.moss.login.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.model.MossError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.util.EventTracker
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.launch

class LoginResultHandler(
    private val startTime: Long,
    private val user: User,
    private val vm: LoginVM,
    private val kind: Int,
) : Function1<UiError, Unit> {
    override fun invoke(it: UiError) {
        EventTracker.trackDurationEvent(
            EventTracker.Event.AppLogin,
            startTime,
            false,
            mapOf("pubkey" to user.pubkey),
            it.message,
        )
        when (kind) {
            0 -> {
                vm.viewModelScope.launch {
                    vm.stateFlow.emit(
                        UiState.Error(
                            MossError.InternalError,
                        ),
                    )
                }
            }
            else -> vm.viewModelScope.launch(block = SyncRelayErrorLambda(vm))
        }
    }
}
