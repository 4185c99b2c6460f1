/*
 * Fetches withdrawal orders and reports progress as UI states on the inherited event channel:
 * Loading first, then Success or Error.
 */
package com.belvivia.moss.wallet.settings.auth.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.util.catchApiHttpException as catchApiErrors
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.launch
import app.wallet.flow.WalletRepository
import app.viewmodel.StateViewModel

class AuthVM : StateViewModel<Any>() {

    fun auth() {
        viewModelScope.launch {
            // Emitted before the fetch starts, so observers see Loading ahead of any outcome.
            eventChannel.emit(UiState.Loading())
            WalletRepository
                .fetchWithdrawalOrders()
                .catchApiErrors {
                    eventChannel.emit(
                        UiState.Error(ApiError.convert(it))
                    )
                }.collect {
                    // Emits one Success for each value the flow produces.
                    eventChannel.emit(UiState.Success(it.result))
                }
        }
    }

}
