/*
 * Runs the transfer amount check. The symbol info state is set to loading first. The call's
 * outcome is then published as a success through CheckAmountCollector, or as an error through the
 * handler when an API HTTP exception is caught.
 */
package com.belvivia.moss.wallet.transfer.vm

import app.wallet.flow.checkTransferAmountSafeCall
import com.belvivia.moss.wallet.model.CheckAmountData
import kotlinx.coroutines.flow.flow
import com.belvivia.moss.base.util.catchApiHttpException as catchApiErrors
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.CheckTransferAmountReq

internal suspend fun CheckTransferAmountCoroutine(
    viewModel: TransferVM,
    req: CheckTransferAmountReq,
) {
    viewModel.symbolInfoState.emit(UiState.Loading())
    flow<CheckAmountData> { checkTransferAmountSafeCall(req) }
        .catchApiErrors {
            CheckTransferAmountErrorHandler(viewModel, it)
        }
        .collect(CheckAmountCollector(viewModel))
}
