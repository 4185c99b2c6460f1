package com.belvivia.moss.wallet.vm

import com.belvivia.moss.base.util.catchApiHttpException as catchError
import com.belvivia.moss.sdk.model.UiState
import app.usercache.WalletConfigCache
import app.wallet.flow.WalletRepository

/**
 * The four fetches run in sequence: each collect suspends until its flow completes, so later
 * requests wait for earlier ones.
 */
internal suspend fun WalletDashboardVM.FetchWalletCoroutine() {
    // Loading is emitted once up front, before the account fetch starts.
    eventChannel.emit(UiState.Loading())
    // The account request uses the wallet symbol currently stored in WalletConfigCache.
    val coin = WalletConfigCache.instance.currentWalletSymbol()
    WalletRepository.instance.fetchWalletAccount(coin)
        .catchError { FetchWalletErrorHandler(it) }
        .collect(FetchWalletDataCollector(this))
    WalletRepository.instance.fetchWalletConfig()
        .catchError { FetchWalletConfigErrorHandler(it) }
        .collect(FetchWalletConfigCollector)
    WalletRepository.instance.fetchWalletSummary()
        .catchError { FetchWalletProfileErrorHandler(it) }
        .collect(FetchWalletProfileCollector(this))
    WalletRepository.instance.fetchTransactions()
        .catchError { FetchWalletUserInfoErrorHandler(it) }
        .collect(FetchWalletUserInfoCollector)

}
