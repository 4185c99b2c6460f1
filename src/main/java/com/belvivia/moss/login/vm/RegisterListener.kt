/*
 * Listens to relay subscription callbacks during registration. When a relay answers OK while the
 * view model holds a pending event, it parses that event, clears it, starts the signup request and
 * reports success. A close without an error is tracked as a failed signup and reported as a
 * network error, while event and end-of-stored-events callbacks do nothing.
 */
package com.belvivia.moss.login.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.manager.parseUserMetadata
import com.belvivia.moss.base.observer.SubscriptionListener
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.util.EventTracker
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RegisterListener(
    private val vm: RegisterVM,
    private val startTime: Long,
    private val user: User
) : SubscriptionListener {
    override fun onEvent(url: String, event: Event, subId: String) {
    }

    override fun onOk(url: String) {
        vm.pendingEvent?.let {
            parseUserMetadata(it)
            // Once this is cleared, a later OK from another relay finds no pending event and does
            // nothing.
            vm.pendingEvent = null
            vm.viewModelScope.launch(block = RegisterSignupLambda(startTime, user))
            vm.stateFlow.update { UiState.Success(user) }
        }
    }

    override fun notifyClosed(url: String, subId: String, error: String?) {
        if (error == null) {
            EventTracker.trackDurationEvent(
                EventTracker.Event.AppSignup, startTime, false,
                mapOf("pubkey" to user.pubkey), subId
            )
            vm.stateFlow.update { UiState.Error(ApiError.NetworkError()) }
        }
    }

    override fun onEOSE(url: String, subId: String) {
    }
}
