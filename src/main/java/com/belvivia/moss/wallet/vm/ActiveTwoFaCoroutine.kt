/*
 * Activates two-factor auth for one WalletSignReq and publishes the progress on the view model's
 * mutableSignState: Loading first, then Success for each emitted value, or Error for a caught
 * exception.
 */
package com.belvivia.moss.wallet.vm

import app.wallet.flow.activeTwoFaFlow
import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.WalletSignReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ActiveTwoFaCoroutine(private val viewModel: WalletSignVM, private val req: WalletSignReq) {

    suspend operator fun invoke() {
        // Loading is sent before the request starts, so observers always see it first.
        viewModel.mutableSignState.emit(UiState.Loading())
        activeTwoFaFlow(req)
            .flowOn(Dispatchers.IO)
            .catchErrors { viewModel.mutableSignState.emit(UiState.Error(ApiError.convert(it))) }
            .collect { viewModel.mutableSignState.emit(UiState.Success(it)) }
    }
}
