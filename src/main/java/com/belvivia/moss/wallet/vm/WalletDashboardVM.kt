/*
 * Dashboard view model whose fetchWallet launches FetchWalletCoroutine in viewModelScope, so the
 * requests are cancelled with the view model. state5 is the same MutableSharedFlow instance as
 * mutableState, not a read-only view.
 */
package com.belvivia.moss.wallet.vm

import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.WalletData
import com.belvivia.moss.sdk.model.res.WalletUserProfileData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class WalletDashboardVM : StateViewModel<WalletData>() {

    val mutableState = MutableSharedFlow<UiState<WalletUserProfileData>>()

    val state5 = mutableState

    fun fetchWallet() {
        viewModelScope.launch {
            FetchWalletCoroutine()
        }
    }
}
