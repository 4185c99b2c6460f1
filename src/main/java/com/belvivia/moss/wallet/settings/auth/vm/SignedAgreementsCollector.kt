package com.belvivia.moss.wallet.settings.auth.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.WalletServiceAgreementDataRes
import kotlinx.coroutines.flow.FlowCollector

/** Shows the agreements the user has already signed through the view model's event channel. */
internal class SignedAgreementsCollector(
    private val vm: UserAgreementVM
) : FlowCollector<WalletServiceAgreementDataRes> {
    override suspend fun emit(value: WalletServiceAgreementDataRes) {
        vm.eventChannel.emit(UiState.Success(value))
    }
}
