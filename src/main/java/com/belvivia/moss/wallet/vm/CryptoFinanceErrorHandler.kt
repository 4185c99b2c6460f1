/*
 * Turns a crypto finance HTTP failure into an error state on WalletServiceVM's event channel,
 * built from its code.
 */
package com.belvivia.moss.wallet.vm

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.ApiHttpException

internal suspend fun WalletServiceVM.CryptoFinanceErrorHandler(error: ApiHttpException) {
    eventChannel.emit(UiState.Error(ApiError.convert(error.code)))
}
