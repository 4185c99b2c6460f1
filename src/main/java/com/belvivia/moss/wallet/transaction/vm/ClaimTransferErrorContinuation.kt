/*
 * Maps a failed transfer claim's ApiHttpException code through ApiError.convert into an Error
 * state on vm.cancelInput.
 */
package com.belvivia.moss.wallet.transaction.vm

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.ApiHttpException

internal class ClaimTransferErrorContinuation(
    private val vm: TransactionDetailViewModel
) : suspend (ApiHttpException) -> Unit {
    override suspend operator fun invoke(exception: ApiHttpException) {
        vm.cancelInput.emit(UiState.Error(ApiError.convert(exception.code)))
    }
}
