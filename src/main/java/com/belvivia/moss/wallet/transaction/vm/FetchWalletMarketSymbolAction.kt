/*
 * Loads market symbol data for one address and symbol and publishes it through the view model's
 * withdrawInput. It emits Loading first, then Success for each value, or Error on an API failure.
 */
package com.belvivia.moss.wallet.transaction.vm

import com.belvivia.moss.base.util.catchApiHttpException as catchApi
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.wallet.flow.FetchWalletMarketSymbolFlow

class FetchWalletMarketSymbolAction(
    private val viewModel: TransactionDetailViewModel,
    private val address: String,
    private val symbol: String
) {
    suspend fun execute() {
        viewModel.withdrawInput.emit(UiState.Loading())
        // flowOn runs the upstream work on the IO dispatcher, while the emits to withdrawInput
        // happen in the caller's coroutine context.
        flow(FetchWalletMarketSymbolFlow(address, symbol))
            .flowOn(Dispatchers.IO)
            .catchApi { error ->
                viewModel.withdrawInput.emit(UiState.Error(ApiError.convert(error.code)))
            }
            .collect {
                viewModel.withdrawInput.emit(UiState.Success(it))
            }
    }
}
