/*
 * Maps an ApiHttpException from the amount check to an ApiError through ApiError.convert on its
 * code, then emits UiState.Error on checkResultFlow.
 */
package com.belvivia.moss.wallet.red_packet.vm

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.ApiHttpException

internal class CheckAmountErrorHandler(
    private val viewModel: CreateRedPacketVM
) : suspend (ApiHttpException) -> Unit {
    override suspend fun invoke(exception: ApiHttpException) {
        viewModel.checkResultFlow.emit(UiState.Error(ApiError.convert(exception.code)))
    }
}
