/*
 * Wraps each WalletUserInfoData from a flow in UiState.Success and pushes it onto the given
 * TransferVM's userInfoState.
 */
package com.belvivia.moss.wallet.transfer.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.WalletUserInfoData
import kotlinx.coroutines.flow.FlowCollector

class UserInfoCollector(private val viewModel: TransferVM) : FlowCollector<WalletUserInfoData> {
    override suspend fun emit(data: WalletUserInfoData) {
        viewModel.userInfoState.emit(UiState.Success(data))
    }
}
