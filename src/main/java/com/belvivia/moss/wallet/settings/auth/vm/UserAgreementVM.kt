/*
 * Starts three wallet agreement requests from viewModelScope, so each runs in its own coroutine
 * and is cancelled when this view model is cleared: fetching agreements, accepting a list of ids,
 * and fetching signed agreements.
 */
package com.belvivia.moss.wallet.settings.auth.vm

import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import app.wallet.flow.SignedAgreementsFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.WalletServiceAgreementDataRes
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class UserAgreementVM : StateViewModel<WalletServiceAgreementDataRes>() {
    /** 發送事件 **/
    private val _agreements = MutableSharedFlow<UiState<Unit>>()

    /** 接收事件 **/
    val agreements = _agreements

    fun fetchAgreements() {
        viewModelScope.launch {
            FetchServiceAgreementCoroutine(this@UserAgreementVM)
        }
    }

    fun acceptAgreements(ids: List<Any?>) {
        viewModelScope.launch {
            AgreeRequestCoroutine(this@UserAgreementVM, ids)
        }
    }

    fun fetchSignedAgreements() {
        viewModelScope.launch {
            // Loading is emitted before the flow is built, so observers see it ahead of any result
            // or error from this call.
            eventChannel.emit(UiState.Loading())
            // The repository already runs the flow on the IO dispatcher
            val flow = SignedAgreementsFlow().build().flowOn(Dispatchers.IO)

            // The flow is wrapped by FlowUtils.catchErrors with an error handler and then
            // collected. Both the handler and the collector receive this view model, and collect
            // suspends the coroutine until the flow ends.
            FlowUtils.catchErrors(flow, FetchSignedAgreementsErrorHandler(this@UserAgreementVM))
                .collect(SignedAgreementsCollector(this@UserAgreementVM))
        }
    }
}
