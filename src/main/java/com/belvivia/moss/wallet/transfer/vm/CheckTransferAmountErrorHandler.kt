/*
 * Maps the HTTP code of a failed amount check to an API error and publishes it on the symbol info
 * state.
 */
package com.belvivia.moss.wallet.transfer.vm

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.ApiHttpException

internal suspend fun CheckTransferAmountErrorHandler(
    viewModel: TransferVM,
    it: ApiHttpException,
) {
    viewModel.symbolInfoState.emit(UiState.Error(ApiError.convert(it.code)))
}
