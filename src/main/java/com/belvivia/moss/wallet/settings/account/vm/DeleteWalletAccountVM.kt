/*
 * View model for the delete-wallet-account screen. Its work runs in viewModelScope, so unfinished
 * jobs are cancelled when the view model is cleared. eventFlow has no replay or buffer, so events
 * emitted while nothing is collecting are dropped.
 */
package com.belvivia.moss.wallet.settings.account.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.util.catchApiHttpException as withErrorAction
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.wallet.flow.WalletRepository
import app.viewmodel.StateViewModel

class DeleteWalletAccountVM : StateViewModel<Any>() {

    val eventFlow = MutableSharedFlow<UiState<Any?>>(0)


    fun refresh() {
        viewModelScope.launch { DeleteWalletAccountAlertCoroutine(this@DeleteWalletAccountVM) }
    }

    fun fetchWalletUserProfile() {
        viewModelScope.launch {
            val flow = WalletRepository.fetchWalletSummary()
            // Failures are routed to FetchWalletUserProfileErrorAction, and emitted values go to
            // WalletUserProfileCollector.
            flow.withErrorAction { FetchWalletUserProfileErrorAction()(it) }
                .collect(WalletUserProfileCollector)
        }
    }
}
