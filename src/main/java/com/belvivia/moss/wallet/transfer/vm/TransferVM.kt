/*
 * Holds the transfer screen's state and starts wallet requests in viewModelScope, publishing
 * results as UiState values on shared flows. Each public method launches its own coroutine.
 * fetchWallet collects the config flow through WalletConfigCollector and then the summary flow
 * into the profile cache. fetchWalletSymbolInfo feeds userInfoState through UserInfoCollector.
 */
package com.belvivia.moss.wallet.transfer.vm

import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import app.wallet.flow.WalletRepository
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.CheckTransferAmountReq
import com.belvivia.moss.wallet.model.WalletData
import com.belvivia.moss.wallet.model.WalletConfigData
import com.belvivia.moss.wallet.model.CheckAmountData
import com.belvivia.moss.wallet.model.WalletUserInfoData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class TransferVM : StateViewModel<WalletData>() {

    /**
     * Replay is 0, so a value emitted while nothing collects is dropped, and late subscribers
     * never see earlier values.
     */
    val walletState = MutableSharedFlow<UiState<WalletConfigData>>(0)
    val walletStateFlow = walletState
    val symbolInfoState = MutableSharedFlow<UiState<CheckAmountData>>(0)
    val symbolInfoStateFlow = symbolInfoState
    val userInfoState = MutableSharedFlow<UiState<WalletUserInfoData>>(0)
    val userInfoStateFlow = userInfoState

    fun checkTransferAmount(req: CheckTransferAmountReq) {
        viewModelScope.launch { CheckTransferAmountCoroutine(this@TransferVM, req) }
    }

    fun fetchWallet() {
        viewModelScope.launch {
            eventChannel.emit(UiState.Loading())
            val configFlow = WalletRepository.fetchWalletConfig()
            FlowUtils.catchErrors(configFlow) { FetchWalletErrorHandler(this@TransferVM, it) }
                .collect(WalletConfigCollector(this@TransferVM))

            // Runs only after config collection finishes, including the account fetch that
            // WalletConfigCollector starts for each config value.
            val summaryFlow = WalletRepository.fetchWalletSummary()
            // errors of the summary request are ignored
            FlowUtils.catchErrors(summaryFlow) { }.collect(
                UserProfileCacheCollector)

        }
    }

    fun fetchWalletSymbolInfo(symbol: String) {
        viewModelScope.launch {
            val flow = WalletRepository.fetchTransactions(symbol)
            // On failure, userInfoState gets an Error built from the failure's code instead of a
            // Success.
            FlowUtils.catchErrors(flow){
                userInfoState.emit(UiState.Error(ApiError.convert(it.code)))
            }.collect(UserInfoCollector(this@TransferVM))
        }
    }

}
