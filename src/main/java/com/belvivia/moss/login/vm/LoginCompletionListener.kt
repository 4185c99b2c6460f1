/*
 * Reacts to a connection closing during login, and acts only when error is null. In that case it
 * records the login duration with the user's pubkey and the close reason, emits an internal error
 * state, and clears the cache. A non-null error is ignored.
 */
package com.belvivia.moss.login.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.manager.CacheManager
import com.belvivia.moss.base.observer.CloseListener
import com.belvivia.moss.sdk.model.MossError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.util.EventTracker
import kotlinx.coroutines.launch

class LoginCompletionListener(
    private val startTime: Long,
    private val user: User,
    private val vm: LoginVM,
) : CloseListener {
    override fun notifyClosed(
        url: String,
        reason: String,
        error: String?,
    ) {
        if (error == null) {
            EventTracker.trackDurationEvent(
                EventTracker.Event.AppLogin,
                startTime,
                false,
                mapOf("pubkey" to user.pubkey),
                reason,
            )
            // The emit runs in a launched coroutine, so clearCache below may run before collectors
            // see the error.
            vm.viewModelScope.launch {
                vm.stateFlow.emit(
                    UiState.Error(
                        MossError.InternalError,
                    ),
                )
            }
            CacheManager.clearCache()
        }
    }
}
