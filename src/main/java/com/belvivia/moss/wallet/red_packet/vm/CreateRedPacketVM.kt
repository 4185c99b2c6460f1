/*
 * Holds state for creating a red packet: checkAmount runs an amount check in viewModelScope, and
 * fetchWallet loads wallet config, then account, then summary, publishing results on its shared
 * flows and caches.
 */
package com.belvivia.moss.wallet.red_packet.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.CheckRedPacketAmountReq
import com.belvivia.moss.wallet.model.WalletConfigData
import com.belvivia.moss.wallet.model.WalletData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.viewmodel.StateViewModel
import app.wallet.flow.WalletRepository

class CreateRedPacketVM : StateViewModel<WalletData>() {
    /**
     * With replay 0 and no buffer, values emitted while nobody collects are dropped, so a screen
     * must subscribe before fetchWallet publishes.
     */
    val walletConfigFlow = MutableSharedFlow<UiState<WalletConfigData>>(
        replay = 0
    )
    val checkResultFlow = MutableSharedFlow<Any>(
        replay = 0
    )

    fun checkAmount(req: CheckRedPacketAmountReq) {
        viewModelScope.launch {
            CheckRedPacketAmountCoroutine(
                this@CreateRedPacketVM,
                req
            )(this)
        }
    }

    fun fetchWallet() {
        viewModelScope.launch {
            eventChannel.emit(UiState.Loading())
            FlowUtils.catchApiError(
                WalletRepository.fetchWalletConfig(),
                FetchWalletErrorHandler(this@CreateRedPacketVM)
            ).collect(WalletConfigCollector(this@CreateRedPacketVM))
            // Runs only after the config collection above finishes, and the empty fallback ignores
            // summary errors.
            FlowUtils.catchApiError(
                WalletRepository.fetchWalletSummary(),
                fallback = {}
            ).collect(UserProfileCacheCollector)
        }
    }

}
