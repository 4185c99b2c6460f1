/*
 * Owns the payout screen's two state streams and launches each request in viewModelScope, which
 * cancels the request when the view model is cleared.
 */
package com.belvivia.moss.wallet.payout

import app.viewmodel.StateViewModel
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.lifecycle.viewModelScope
import com.belvivia.moss.wallet.model.VerifyWithdrawAddressReq
import kotlinx.coroutines.launch

class PayOutViewModel : StateViewModel<Any>() {

    /**
     * No replay: a state emitted while nothing collects is lost, so collectors must subscribe
     * before a request starts.
     */
    val verifyAddressState = MutableSharedFlow<UiState<Any>>()
    val verifyAddressStateFlow = verifyAddressState

    val walletUserInfoState = MutableSharedFlow<UiState<Any>>()
    val walletUserInfoStateFlow = walletUserInfoState

    fun fetchWalletUserInfo() {
        viewModelScope.launch { FetchWalletUserInfo(this@PayOutViewModel)(this) }
    }

    fun verifyWithdrawAddress(req: VerifyWithdrawAddressReq) {
        viewModelScope.launch { VerifyWithdrawAddress(req, this@PayOutViewModel)(this) }
    }
}
