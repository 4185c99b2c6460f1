/*
 * Loads wallet user info by collecting the repository flow; FlowUtils.catchErrors sends API errors
 * to FetchWalletUserInfoErrorHandler, and WalletUserInfoCollector caches each value.
 */
package com.belvivia.moss.wallet.payout

import app.wallet.flow.WalletRepository
import com.belvivia.moss.base.util.FlowUtils
import kotlinx.coroutines.CoroutineScope

class FetchWalletUserInfo constructor(private val viewModel: PayOutViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val flow = WalletRepository.fetchTransactions(null)
        FlowUtils.catchErrors(flow, FetchWalletUserInfoErrorHandler(viewModel)).collect(WalletUserInfoCollector)
    }
}
