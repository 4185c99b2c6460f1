/*
 * Fetches wallet accounts of one type on the IO dispatcher and emits the list as a success state
 * on the inherited event channel.
 */
package com.belvivia.moss.wallet.settings.account.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.WalletAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import service.AccountService
import app.viewmodel.StateViewModel

class AccountListVM : StateViewModel<List<WalletAccount>>() {

    fun loadAccountsByType(type: String) {
        // The fetch is a direct call rather than a flow, so it runs on the IO dispatcher here.
        viewModelScope.launch(Dispatchers.IO) {
            val accounts = AccountService.fetchAccountsByType(type)
            eventChannel.emit(UiState.Success(accounts))
        }
    }

}
