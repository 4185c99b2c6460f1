package com.belvivia.moss.wallet.transfer.vm

import app.wallet.flow.WalletRepository
import com.belvivia.moss.base.util.catchApiHttpException as catchApiErrors
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.CheckTransferAmountReq

internal suspend inline fun CheckTransferAmountCoroutine(
    viewModel: TransferVM,
    req: CheckTransferAmountReq,
) {
    // Loading is emitted before the request, so the UI clears any earlier result while it waits.
    viewModel.symbolInfoState.emit(UiState.Loading())
    WalletRepository.checkTransferAmount(req)
        .catchApiErrors {
            CheckTransferAmountErrorHandler(viewModel, it)
        }
        .collect(CheckAmountCollector(viewModel))
}
