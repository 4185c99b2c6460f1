/*
 * View model for wallet signing. sign launches a coroutine in viewModelScope, passes this view
 * model and the request to ActiveTwoFaCoroutine, then invokes the result. signState is the same
 * mutable shared flow as mutableSignState.
 */
package com.belvivia.moss.wallet.vm

import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.WalletSignReq
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class WalletSignVM : StateViewModel<Any>() {

    val mutableSignState = MutableSharedFlow<UiState<Any>>()

    val signState = mutableSignState

    init {
        // flow is created but not kept
        MutableSharedFlow<UiState<Any>>()
    }

    fun sign(req: WalletSignReq) {
        viewModelScope.launch {
            ActiveTwoFaCoroutine(this@WalletSignVM, req)()
        }
    }
}
