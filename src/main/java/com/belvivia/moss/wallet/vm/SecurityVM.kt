/*
 * Loads the wallet user's profile by collecting WalletRepository.fetchWalletSummary.
 * SecurityWalletProfileCollector caches each value and publishes it as success, while API errors
 * are mapped by code into UiState.Error. Both outcomes go out on the inherited eventChannel.
 */
package com.belvivia.moss.wallet.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.util.catchApiHttpException as catchApiError
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.res.WalletUserProfileData
import kotlinx.coroutines.launch
import app.wallet.flow.WalletRepository
import app.viewmodel.StateViewModel

class SecurityVM : StateViewModel<WalletUserProfileData>() {
    fun fetchWalletUserProfile() {
        viewModelScope.launch {
            WalletRepository.fetchWalletSummary()
                .catchApiError {
                    eventChannel.emit(UiState.Error(ApiError.convert(it.code)))
                }.collect(SecurityWalletProfileCollector(this@SecurityVM))
        }
    }
}
