/*
 * Runs deleteWalletAccountAlertSafeCall inside a flow on Dispatchers.Default and forwards the
 * outcome to the view model's eventFlow: each emitted alert list goes out as Success, and a caught
 * API error goes out as Error, mapped from its code through ApiError.convert.
 */
package com.belvivia.moss.wallet.settings.account.vm

import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.wallet.flow.deleteWalletAccountAlertSafeCall
import com.belvivia.moss.wallet.model.DeleteWalletAccountAlertInfo
import kotlinx.coroutines.flow.flow

suspend fun DeleteWalletAccountAlertCoroutine(viewModel: DeleteWalletAccountVM) {
    flow<List<DeleteWalletAccountAlertInfo>> { deleteWalletAccountAlertSafeCall() }
        .flowOn(Dispatchers.Default)
        .catchErrors {
            viewModel.eventFlow.emit(UiState.Error(ApiError.convert(it.code)))
        }
        .collect {
            viewModel.eventFlow.emit(UiState.Success(it))
        }
}
