/*
 * Maps an ApiHttpException's code through ApiError.convert and emits the resulting error state on
 * the transactions view model's event channel.
 */
package com.belvivia.moss.wallet.transaction.vm

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.ApiHttpException

class FetchTransactionsErrorHandler(private val viewModel: TransactionsVM) {

    suspend operator fun invoke(it: ApiHttpException) {
        viewModel.eventChannel.emit(UiState.Error(ApiError.convert(it.code)))
    }
}
