/*
 * Refreshes the wallet dashboard by emitting a loading state, then running four repository flows
 * in order: account for the current wallet symbol, config, summary and transactions. Each flow has
 * its own error handler. Because each collect suspends until its flow completes, a request starts
 * only after the previous one ends.
 */
package com.belvivia.moss.wallet.vm

import com.belvivia.moss.base.util.catchApiHttpException as catchError
import com.belvivia.moss.sdk.model.UiState
import app.usercache.WalletConfigCache
import app.wallet.flow.WalletRepository

internal suspend fun WalletDashboardVM.FetchWalletCoroutine() {
    eventChannel.emit(UiState.Loading())
    val coin = WalletConfigCache.currentWalletSymbol()
    WalletRepository.fetchWalletAccount(coin)
        .catchError { FetchWalletErrorHandler(this)(it) }
        .collect(WalletDataCollector(this))
    WalletRepository.fetchWalletConfig()
        .catchError { FetchWalletConfigErrorHandler()(it) }
        .collect(WalletConfigCollector)
    WalletRepository.fetchWalletSummary()
        .catchError { FetchWalletProfileErrorHandler(this)(it) }
        .collect(WalletProfileCollector(this))
    WalletRepository.fetchTransactions()
        .catchError { FetchWalletUserInfoErrorHandler()(it) }
        .collect(WalletUserInfoCollector)

}
